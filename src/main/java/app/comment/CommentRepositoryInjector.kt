/*
 * Each call looks up a DetailNavigator in the Koin container reached through the given component,
 * with no qualifier and no parameters.
 */
package app.comment

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import app.navigation2.DetailNavigator

class CommentRepositoryInjector(private val callbacks: ComponentCallbacks) :
    () -> DetailNavigator? {
    override fun invoke(): DetailNavigator? {

        return callbacks.getKoin()
            .get(DetailNavigator::class, null, null)

    }
}
