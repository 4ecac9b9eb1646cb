package app.setting.base

import kotlinx.coroutines.flow.catch

suspend fun SettingViewModel.logout() {
    // The device is deregistered while the session still holds its token; the sign-outs follow.
    preferenceRepository.deregisterDevice()
        .catch { t -> handleError(t) }
        .collect {
            authSession.signOut()
            localStore.logOut()
            messaging.b()
            auth.b()
            eventChannel.emit(SettingEvent.Logout)
        }
}
