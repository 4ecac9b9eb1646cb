package app.comment

import android.content.ComponentCallbacks
import app.navigation2.DetailNavigator

class CommentRepositoryInjector(private val callbacks: ComponentCallbacks) :
    () -> DetailNavigator? {
    /**
     * Resolves DetailNavigator anew on every call, keyed by these component callbacks.
     */
    override fun invoke(): DetailNavigator? {

        return e1.b_2.c(callbacks)
            .a(DetailNavigator::class, null, null)

    }
}
