/*
 * Turns a failure into one player event: NotLoginException asks for login, an unknown host or
 * socket timeout reports a network error, and anything else becomes an unknown error.
 */
package app.playerpage.state

import tw.welvivel.common.exceptions.NotLoginException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal suspend fun handleError(viewModel: PlayerPageViewModel, throwable: Throwable) {
    when (throwable) {
        is NotLoginException -> {
            viewModel.eventFlow.emit(PlayerAction.GotoLogin)
        }
        is UnknownHostException, is SocketTimeoutException -> {
            viewModel.eventFlow.emit(PlayerAction.NetworkError)
        }
        else -> {
            viewModel.eventFlow.emit(PlayerAction.UnknownError)
        }
    }
}
