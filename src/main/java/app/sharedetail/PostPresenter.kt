package app.sharedetail

import app.crashreport.CrashListener
import app.model2.ResourceModel
import app.utils.NetworkStatus
import app.utils.ResourceHelper
import kotlinx.coroutines.Job as e2_2
import kotlinx.coroutines.CompletableJob as q1
import kotlinx.coroutines.Job
import common.dispatcher.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

class PostPresenter(
    val api: ShareV4DataSource,
    val mapper: ShareDetailMapper,
    val networkUtils: NetworkStatus,
    val resUtils: ResourceHelper,
    val dispatchers: DispatcherProvider,
    val logger: CrashListener,
) : CoroutineScope {

    var view: ShareDetailView? = null

    // Parent job of every coroutine started in this presenter's scope
    val job: q1 = Job()
    var pendingJob: e2_2? = null
    var activeJob: e2_2? = null
    /**
     * Wait in milliseconds before a hashtag or mention search sends its request.
     */
    val debounceMillis: Long = 300L
    private val quotaLocked: AtomicBoolean = AtomicBoolean()
    var fontScale: Float = 1.0f

    fun displayMedia(media: List<ResourceModel>) {
        // An empty list leaves the view untouched, so any images already shown stay visible.
        if (media.isEmpty()) return
        view?.showImages(media)
    }

    override val coroutineContext: CoroutineContext
        get() = dispatchers.ioDispatcher + job
}
