package app.quarenex

import app.model2.CommentId
import app.model2.ReportCategory
import app.model2.StoryId
import app.model2.UserId
import app.report2.ReportResult
import app.utils.NetworkStatus
import app.crashreport.CrashListener
import common.dispatcher.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class QuareNexPresenter(
    private val submitter: ReportSubmitter,
    private val factory: ReportFactory,
    private val dispatchers: DispatcherProvider,
    private val networkUtils: NetworkStatus,
    private val logger: CrashListener,
    private val itemsFilter: ReportItemsFilter
) : CoroutineScope {

    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = dispatchers.main + job

    /**
     * One item per category in enum order, followed by one trailing Separator.
     */
    private val reportTypes by lazy {
        buildList {
            ReportCategory.values().forEach {
                add(ReportItem.ReportType(it, it.displayResId))
            }
            add(ReportItem.Separator)
        }
    }

    var view: QuareNexView? = null

    /**
     * Submitted as-is if the user never picks a type.
     */
    var selectedType: ReportCategory = ReportCategory.Porn
    var reason: String? = null

    fun onConfirmButtonClicked(
        storyId: StoryId,
        userId: UserId,
        commentId: CommentId
    ) {
        // A child of job on the main dispatcher, so cancelling job cancels any pending submit.
        launch {
            view?.showLoading()
            try {
                val result = withContext(dispatchers.io) {
                    submitter.submit(
                        factory.create(
                            selectedType,
                            reason
                        ),
                        storyId,
                        userId,
                        commentId
                    )
                }
                withContext(dispatchers.main) {
                    when (result) {
                        ReportResult.Success -> view?.showReportSuccess()
                        ReportResult.Error -> view?.showReportError()
                        ReportResult.AlreadyReported -> view?.showAlreadyReported()
                        ReportResult.Limit -> view?.showReportLimit()
                    }
                }
            } catch (ex: Exception) {
                // Any exception from create or submit shows the generic error before being logged.
                withContext(dispatchers.main) {
                    view?.showReportError()
                }
                logger.onError(ex)
            } finally {
                // Runs after success or failure, so loading never stays shown; view may be null by
                // then.
                view?.hideLoading()
            }
        }
    }
}
