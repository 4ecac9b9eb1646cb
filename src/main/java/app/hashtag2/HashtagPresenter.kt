/*
 * Holds the hashtag screen state that the coroutine helpers in this package read and write: the
 * attached view, the cached follow relation and a loading flag. It is its own CoroutineScope on
 * the IO dispatcher under a SupervisorJob, so one failing child does not cancel its siblings.
 */
package app.hashtag2

import app.model2.FollowRelation
import app.crashreport.CrashListener
import app.model2.Offset
import app.utils.NetworkStatus
import app.utils.ResourceHelper
import common.dispatcher.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import screen.ScreenInfo
import tw.welvivel.miin.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

class HashtagPresenter(
        val session: HashtagRepository,
        val repository: HashtagMapper,
        val apiFactory: DispatcherProvider,
        val resources: ResourceHelper,
        val networkMonitor: NetworkStatus,
        val logger: CrashListener,
) : CoroutineScope {
        /**
         * Reset to false in OnPaginatingCoroutine's finally block, whether loading succeeded or
         * failed.
         */
        val loading  = AtomicBoolean(false)
        var relation: FollowRelation? = null
        var view: HashtagView? = null
        private val job = SupervisorJob()
        /**
         * Recomputed on each read: the session store's value when it is an Offset.Cursor2,
         * otherwise an empty string.
         */
        val userId: String
                get() = (session.getSessionStore() as? Offset.Cursor2)?.value ?: ""

        fun paginate(hashtag: String, screenInfo: ScreenInfo) {

                // Without a connection nothing is launched and the view only shows the no-network
                // error.
                if (networkMonitor.isConnected()) {
                        launch(apiFactory.ioDispatcher) { getFirst(true, hashtag, screenInfo) }
                } else {
                        view?.showError(resources.getStringById(R.string.error_no_network))
                }

        }

        override val coroutineContext: CoroutineContext
                get() = apiFactory.ioDispatcher + job

}
