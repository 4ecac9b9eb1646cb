package app.di

import app.settings.SettingsRepository
import friend.FriendV4Repository
import onboarding2.OnboardingViewModel
import org.koin.core.definition.Definition

// Used as a viewModel definition.
val onboardingViewModelDefinition: Definition<OnboardingViewModel> = {
    OnboardingViewModel(get<SettingsRepository>(), get<FriendV4Repository>())
}
