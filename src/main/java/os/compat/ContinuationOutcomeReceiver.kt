/*
 * Bridges an OutcomeReceiver callback to a coroutine Continuation by resuming it with success or
 * failure. The inherited AtomicBoolean records that an outcome arrived, so only the first callback
 * resumes and later ones are ignored.
 */
package os.compat

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

class ContinuationOutcomeReceiver<R : Any, E : Throwable>(
  private val continuation: Continuation<R>
) : AtomicBoolean(false), OutcomeReceiver<R, E> {
  override fun onError(error: E) {
    if (compareAndSet(false, true)) {
      continuation.resumeWith(Result.failure(error))
    }
  }

  override fun onResult(result: R) {
    if (compareAndSet(false, true)) {
      continuation.resumeWith(Result.success(result))
    }
  }

  override fun toString(): String {
    val prefix = "ContinuationOutcomeReceiver"
    val suffix = "outcomeReceived = ${get()}"
    return "$prefix($suffix)"
  }
}
