package app.sharedetail

import app.crashreport.CrashListener
import app.model2.Quote
import app.model2.ResourceModel
import app.model2.SpanType
import app.model2.StoryId
import app.model2.TextSpanDto
import tw.welvivel.miin.R
import tw.welvivel.miin.upload.UploadService
import app.utils.NetworkStatus
import app.utils.ResourceHelper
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
    var pendingJob: Job? = null
    var activeJob: Job? = null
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

    /**
     * Checks the text and images against the limits and hands them to view.showPost. The text
     * comes as the editor's spans of its first line (the title) and of the rest (the content). Editing (storyId set) ignores the quote
     * and the audio file; a new post without a title takes the quote's title.
     */
    fun post(storyId: StoryId?, fileName: String?, quote: Quote?, images: List<ResourceModel>, titleAndContent: Pair<List<TextSpanDto>, List<TextSpanDto>>) {
        // Any progress other than 600 (stopped) or 700 (done) means an upload is still running.
        val progress = UploadService.progress.value
        if (progress != null && progress != 700 && progress != 600) {
            view?.showToast(resUtils.getStringById(R.string.uploading_please_wait))
            return
        }
        var title = titleAndContent.first
        val content = titleAndContent.second
        if (!networkUtils.isConnected()) {
            view?.showToast(resUtils.getStringById(R.string.error_no_network))
            return
        }
        // Only Plain text and Hashtag query lengths count, e.g. Plain "Hi" plus Hashtag "cat" is 5.
        val spanLength = { span: TextSpanDto ->
            when (span.type) {
                SpanType.Plain -> span.text!!.length
                SpanType.Hashtag -> span.query!!.length
                else -> 0
            }
        }
        val titleLength = title.sumOf(spanLength)
        val contentLength = content.sumOf(spanLength)
        // Emptiness looks at the title, not the content.
        val isEmpty = images.isEmpty() && (storyId != null || (fileName.isNullOrEmpty() && quote == null))
        when {
            titleLength == 0 && isEmpty -> view?.showToast(resUtils.getStringById(R.string.post_error_empty_content))
            titleLength > 10000 -> view?.showToast(resUtils.getFormattedString(R.string.posting_error_title_too_long, 10000, titleLength))
            contentLength > 10000 -> view?.showToast(resUtils.getFormattedString(R.string.posting_error_text_content_too_long, 10000, contentLength))
            images.size > 20 -> view?.showToast(resUtils.getFormattedString(R.string.posting_error_too_many_images, 20))
            storyId != null -> {
                view?.showPost(storyId, null, null, null, images, title, content)
                view?.showRetry()
            }
            else -> {
                // The quote title is used only after the length checks, so it is never counted.
                if (title.isEmpty() && quote != null) title = listOf(TextSpanDto(SpanType.Plain, quote.title, null, null))
                view?.showPost(null, quote?.storyId, fileName, fontScale, images, title, content)
                view?.hideLoading()
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = dispatchers.ioDispatcher + job
}
