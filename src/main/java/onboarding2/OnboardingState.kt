/*
 * Closed set of events the onboarding view model emits for the UI, covering navigation, loading
 * visibility and error outcomes.
 */
package onboarding2

sealed class OnboardingState {
    data object RegisterSuccess : OnboardingState()

    data object TutorialComplete : OnboardingState()

    data object ShowLeaveAlert : OnboardingState()

    data object HideLoading : OnboardingState()

    data object ShowLoading : OnboardingState()

    data object GoHome : OnboardingState()

    data object GotoLogo : OnboardingState()

    data object NetworkError : OnboardingState()

    data object UnknownError : OnboardingState()

    data object EmptyUsername : OnboardingState()

    data object InvalidUsername : OnboardingState()

    /**
     * The only variant with data; its maxLength defaults to 20, the same limit createAccount
     * enforces.
     */
    data class UsernameTooLong(val maxLength: Int = 20) : OnboardingState()
}
