/*
 * Each call looks up a ClipStarter in the given component's Koin container, with no qualifier and
 * no parameters.
 */
package app.comment

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import app.navigation2.ClipStarter

class StoryServiceInjector(private val callbacks: ComponentCallbacks) :
    () -> ClipStarter? {
    override fun invoke(): ClipStarter? {

        return callbacks.getKoin()
            .get(ClipStarter::class, null, null)

    }
}
