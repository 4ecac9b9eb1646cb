/*
 * Creates an account for a username and reports the outcome as OnboardingState events. Each value
 * the onboarding flow emits marks the view model initialized.
 */
package onboarding2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import onboarding2.OnboardingViewModel.Companion.reportError
import tw.welvivel.common.exceptions.UserNameEmptyException
import tw.welvivel.common.exceptions.UserNameTooLongException

internal suspend fun createAccount(
    viewModel: OnboardingViewModel,
    username: String
) {
    viewModel.scope.observeOnboarding(username)
        .onStart {
            // These checks run in onStart, so an empty name or one over 20 characters throws into
            // catch before upstream emits.
            if (username.isEmpty()) throw UserNameEmptyException()
            if (username.length > 20) throw UserNameTooLongException()
        }
        .catch {
            viewModel.reportError(it)
        }
        .collect {
            viewModel.initialized = true
            viewModel.events.emit(OnboardingState.RegisterSuccess)
        }
}
