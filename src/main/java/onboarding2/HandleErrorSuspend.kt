/*
 * Maps a thrown error to the OnboardingState the UI should show and emits it on the view model's
 * events.
 */
package onboarding2

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.common.exceptions.UserNameEmptyException
import tw.welvivel.common.exceptions.UserNameInvalidException
import tw.welvivel.common.exceptions.UserNameTooLongException

internal suspend fun handleError(
    viewModel: OnboardingViewModel,
    error: Throwable
) {
    // Both network failure types share NetworkError. NotLoginException and any unlisted throwable
    // become UnknownError, and each username exception maps to its own state.
    val state = when (error) {
        is UnknownHostException,
        is SocketTimeoutException -> {
            OnboardingState.NetworkError
        }

        is NotLoginException -> {
            OnboardingState.UnknownError
        }

        is UserNameInvalidException -> {
            OnboardingState.InvalidUsername
        }

        is UserNameEmptyException -> {
            OnboardingState.EmptyUsername
        }

        is UserNameTooLongException -> {
            OnboardingState.UsernameTooLong()
        }

        else -> {
            OnboardingState.UnknownError
        }
    }
    viewModel.events.emit(state)
}
