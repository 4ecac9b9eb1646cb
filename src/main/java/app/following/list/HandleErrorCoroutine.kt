/*
 * Maps a thrown error to a list effect and emits it on the view model's channel: a not-logged-in
 * error asks for login, unknown-host and socket timeouts both count as network errors, and
 * anything else is unknown.
 */
package app.following.list

import tw.welvivel.common.exceptions.NotLoginException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class HandleErrorCoroutine(
    private val error: Throwable,
    private val viewModel: FollowingListViewModel
) {

    suspend fun run() {
        when (error) {
            is NotLoginException -> viewModel.channel.emit(ListEffect.GotoLogin)
            is UnknownHostException -> viewModel.channel.emit(ListEffect.NetworkError)
            is SocketTimeoutException -> viewModel.channel.emit(ListEffect.NetworkError)
            else -> {
                viewModel.channel.emit(ListEffect.UnknownError)
            }
        }
    }


}
