/*
 * Submits a user's report. On confirm, it builds a domain report from selectedType and reason
 * through the factory, submits it with the optional story, user and comment ids, and maps the
 * ReportResult to a view callback. The presenter is its own coroutine scope, tied to one Job.
 * Loading is shown before submission and hidden whatever the outcome. selectedType and reason are
 * shared mutable state, read only when the submission runs.
 */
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
    val networkUtils: NetworkStatus,
    private val logger: CrashListener,
    val itemsFilter: ReportItemsFilter
) : CoroutineScope {

    /**
     * This is the single parent job combined into coroutineContext, so every launched submission
     * runs under it.
     */
    private val job = Job()

    // As in the other presenters, ioDispatcher is the one for the view and mainDispatcher the one
    // for the network (see coroutines.DispatcherProvider).
    override val coroutineContext: CoroutineContext
        get() = dispatchers.ioDispatcher + job

    /**
     * Built once on first access: one unchecked ReportType per ReportCategory value in enum order,
     * followed by a trailing Separator.
     */
    val reportTypes by lazy {
        buildList {
            ReportCategory.values().forEach {
                add(ReportItem.ReportType(it, it.displayResId))
            }
            add(ReportItem.Separator)
        }
    }

    var view: QuareNexView? = null

    /**
     * This defaults to Porn until something assigns another category, and it is read when the
     * report is built.
     */
    var selectedType: ReportCategory = ReportCategory.Porn
    var reason: String? = null

    fun onConfirmButtonClicked(
        storyId: StoryId?,
        userId: UserId?,
        commentId: CommentId?
    ) {
        launch {
            view?.showLoading()
            try {
                // The factory call sits inside this block too, so both report creation and
                // submission run on mainDispatcher.
                val result = withContext(dispatchers.mainDispatcher) {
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
                withContext(dispatchers.ioDispatcher) {
                    // The view's method names do not describe their bodies: showReportLimit shows the
                    // thank-you, showReportSuccess asks for a reason, showAlreadyReported signs in.
                    when (result) {
                        ReportResult.Success -> view?.showReportLimit()
                        ReportResult.Failure -> view?.showReportError()
                        ReportResult.NeedLogin -> view?.showAlreadyReported()
                        ReportResult.EmptyOtherReason -> view?.showReportSuccess()
                    }
                }
            } catch (ex: Exception) {
                withContext(dispatchers.ioDispatcher) {
                    view?.showReportError()
                }
                logger.onError(ex)
            } finally {
                // This runs in the launch context after success, failure or cancellation, so
                // loading is always hidden.
                view?.hideLoading()
            }
        }
    }
}
