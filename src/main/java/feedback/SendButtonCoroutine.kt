/*
 * Validates feedback text and sends it, reporting each outcome as a FeedbackEvent on the view
 * model's events flow. run checks length before emptiness, then collects the send flow from the
 * view model's scope object. Failures are sorted into login, no-network or unknown-error events.
 */
package feedback

import androidx.lifecycle.viewModelScope
import app.settings.FeedbackSource
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SendButtonCoroutine(
    private val text: String,
    private val viewModel: FeedViewModel
) {
    suspend fun run() {
        // Over 2000 characters is rejected before any request; exactly 2000 still passes.
        if (text.length > 2000) {
            viewModel.events.emit(FeedbackEvent.ContentTooLong)
            return
        }
        if (text.isEmpty()) {
            viewModel.events.emit(FeedbackEvent.EmptyContent)
            return
        }
        // The text is sent as a Recommended feedback source.
        viewModel.scope.sendFeedback(FeedbackSource.Recommended(text))
            .catch {
                // Error events are emitted from a new coroutine in viewModelScope, so run can
                // return before that emit finishes.
                viewModel.viewModelScope.launch {
                    when (it) {
                        is NotLoginException -> {
                            viewModel.events.emit(FeedbackEvent.GotoLogin)
                        }

                        is UnknownHostException -> {
                            viewModel.events.emit(
                                FeedbackEvent.Error(R.string.error_no_network)
                            )
                        }

                        is SocketTimeoutException -> {
                            viewModel.events.emit(
                                FeedbackEvent.Error(R.string.error_no_network)
                            )
                        }

                        else -> {
                            viewModel.events.emit(
                                FeedbackEvent.Error(R.string.error_unknown)
                            )
                        }
                    }
                }
            }
            .collect {
                // One success event is emitted for each value the send flow produces.
                viewModel.events.emit(FeedbackEvent.SendFeedbackSuccess)
            }
    }
}
