/*
 * Suspends a coroutine until a Play services Task finishes, returning its result, rethrowing its
 * exception or throwing CancellationException when it was cancelled.
 */
package app.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

object TaskAwait {

    @JvmStatic
    public suspend fun <T> awaitTask(task: Task<T>): T = when {
        // A stored exception takes precedence over the cancelled check.
        task.isComplete -> task.exception?.let { throw it } ?: let {
            when {
                task.isCanceled -> throw CancellationException("Task $task was cancelled normally.")
                else -> task.result
            }
        }

        else -> {
            // The task is still pending, so TaskCompletionForwarder resumes the coroutine later on
            // CompletionExecutor.
            suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(CompletionExecutor, TaskCompletionForwarder(continuation))
            }
        }
    }
}
