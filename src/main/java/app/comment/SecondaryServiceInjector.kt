package app.comment

import android.content.ComponentCallbacks
import app.navigation2.ItemNavigator

class SecondaryServiceInjector(private val callbacks: ComponentCallbacks) :
    () -> ItemNavigator? {
    /**
     * Resolves ItemNavigator anew on every call, keyed by these component callbacks.
     */
    override fun invoke(): ItemNavigator? {

        return e1.b_2.c(callbacks)
            .a(ItemNavigator::class, null, null)

    }
}
