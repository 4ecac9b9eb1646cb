/*
 * Each call looks up an ItemNavigator in the given component's Koin container, with no qualifier
 * and no parameters.
 */
package app.comment

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import app.navigation2.ItemNavigator

class SecondaryServiceInjector(private val callbacks: ComponentCallbacks) :
    () -> ItemNavigator? {
    override fun invoke(): ItemNavigator? {

        return callbacks.getKoin()
            .get(ItemNavigator::class, null, null)

    }
}
