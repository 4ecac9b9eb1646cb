/*
 * Maps a failure to a one-off UI event on the view model's event flow. A NotLoginException becomes
 * NotLoggedIn, while unknown-host and socket-timeout errors both show the no-network message. Any
 * other throwable shows the unknown-error message.
 */
package notification.setting

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R

/**
 * 透過 ViewModel 的 _eventFlow 傳遞錯誤事件給 UI
 */
class HandleErrorContinuation (
    private val error: Throwable,
    private val viewModel: NotificationSettingViewModel,
){
    suspend fun handleError() {
        when (error) {
            is NotLoginException -> viewModel._eventFlow.emit(UiEvent.NotLoggedIn)
            is UnknownHostException -> viewModel._eventFlow.emit(UiEvent.ShowMessage(R.string.error_no_network))
            is SocketTimeoutException -> viewModel._eventFlow.emit(UiEvent.ShowMessage(R.string.error_no_network))
            else -> viewModel._eventFlow.emit(UiEvent.ShowMessage(R.string.error_unknown))
        }
    }
}
