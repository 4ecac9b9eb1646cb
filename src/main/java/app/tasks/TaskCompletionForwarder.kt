/*
 * Forwards a Task completion callback to a suspended coroutine, resuming it with the result or the
 * failure, or cancelling it.
 */
package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

public class TaskCompletionForwarder<TResult>(
    @JvmField val continuation: CancellableContinuation<TResult>
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        val it: Exception? = task.exception
        when {
            it == null -> when {
                // With no exception present, a cancelled task cancels the coroutine with a null
                // cause.
                task.isCanceled -> continuation.cancel(null)
                else -> continuation.resumeWith(Result.success(task.result))
            }
            else -> continuation.resumeWith(Result.failure(it))
        }
    }
}
