package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Keeps each finished remote config fetch in the initializer's task list.
 */
class FetchCompleteListener(private val initializer: RemoteConfigInitializer) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        initializer.tasks.add(task)
    }
}
