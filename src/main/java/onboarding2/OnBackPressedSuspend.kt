/*
 * Back press emits GoHome once initialized, which is set after registration; otherwise it emits
 * ShowLeaveAlert.
 */
package onboarding2

internal suspend fun onBackPressed(viewModel: OnboardingViewModel) {
    if (viewModel.initialized) {
        viewModel.events.emit(OnboardingState.GoHome)
    } else {
        viewModel.events.emit(OnboardingState.ShowLeaveAlert)
    }
}
