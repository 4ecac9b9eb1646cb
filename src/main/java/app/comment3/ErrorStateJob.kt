/*
 * Translates a failure into one UI event on the view model's event channel. Login, network
 * (unknown host or socket timeout), empty-content and too-long-content errors each get their own
 * event, and the last one carries the allowed maximum length. Any other throwable is wrapped in a
 * generic error event. run suspends for as long as the emit call does.
 */
package app.comment3

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import tw.welvivel.common.exceptions.ContentTooLongException
import tw.welvivel.common.exceptions.EmptyContentException
import tw.welvivel.common.exceptions.NotLoginException

class ErrorStateJob(
    private val error: Throwable,
    private val viewModel: CommonEditViewModel,
) {

    suspend fun run() {
        when (error) {
            is NotLoginException -> {
                viewModel.eventChannel.emit(UiEvent.NeedLoginEvent)
            }

            is UnknownHostException, is SocketTimeoutException -> {
                viewModel.eventChannel.emit(UiEvent.NetworkErrorEvent)
            }

            is EmptyContentException -> {
                viewModel.eventChannel.emit(UiEvent.EmptyContentEvent)
            }

            is ContentTooLongException -> {
                viewModel.eventChannel.emit(
                    UiEvent.ShowContentTooLongAlertEvent(error.maxLength)
                )
            }

            else -> {
                viewModel.eventChannel.emit(UiEvent.ErrorEvent(error))
            }
        }
    }
}
