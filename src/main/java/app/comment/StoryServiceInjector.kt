package app.comment

import android.content.ComponentCallbacks
import app.navigation2.ClipStarter

class StoryServiceInjector(private val callbacks: ComponentCallbacks) :
    () -> ClipStarter? {
    /**
     * Resolves ClipStarter anew on every call, keyed by these component callbacks.
     */
    override fun invoke(): ClipStarter? {

        return e1.b_2.c(callbacks)
            .a(ClipStarter::class, null, null)

    }
}
