package app.feed

import android.content.ComponentCallbacks
import unnamed.RemoteConfigInitializer
import app.util2.KoinHelper

class UnblockServiceProvider(
    private val callbacks: ComponentCallbacks
) : Function0<RemoteConfigInitializer> {
    /**
     * Same lookup as NavigatorProvider, for the RemoteConfigInitializer passed to the presenter.
     */
    override fun invoke(): RemoteConfigInitializer {
        return KoinHelper.scope(callbacks)
            .get(RemoteConfigInitializer::class, null, null)
    }
}
