package app.di

import app.login.LoginAuthenticator
import app.login.LoginViewModel
import app.settings.SettingsRepository
import org.koin.core.definition.Definition

// Used as a viewModel definition.
val loginViewModelDefinition: Definition<LoginViewModel> = {
    LoginViewModel(get<LoginAuthenticator>(), get<SettingsRepository>())
}
