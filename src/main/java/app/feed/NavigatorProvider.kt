/*
 * Looks up LongFlagNavigator in the Koin container of the given component whenever invoked, as a
 * zero-argument function for lazy fields.
 */
package app.feed

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import app.navigation2.LongFlagNavigator

class NavigatorProvider(
    private val callbacks: ComponentCallbacks
) : Function0<LongFlagNavigator> {
    override fun invoke(): LongFlagNavigator {
        return callbacks.getKoin().get(LongFlagNavigator::class, null, null)
    }
}
