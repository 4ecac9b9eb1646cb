/*
 * Fetches RemoteConfigInitializer from the Koin container of the given component when invoked;
 * FeedFragment uses it to initialise a synchronized lazy field.
 */
package app.feed

import android.content.ComponentCallbacks
import unnamed.RemoteConfigInitializer
import org.koin.android.ext.android.getKoin

class UnblockServiceProvider(
    private val callbacks: ComponentCallbacks
) : Function0<RemoteConfigInitializer> {
    override fun invoke(): RemoteConfigInitializer {
        return callbacks.getKoin()
            .get(RemoteConfigInitializer::class, null, null)
    }
}
