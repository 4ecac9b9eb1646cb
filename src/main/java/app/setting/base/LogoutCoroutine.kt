package app.setting.base

import kotlinx.coroutines.flow.catch

suspend fun SettingViewModel.logout() {
    authSession.signOut()
    localStore.logOut()
    messaging.b()
    auth.b()
    // Logout is emitted per item, only after the cleanup calls above finish.
    preferenceRepository.deregisterDevice()
        .catch { t -> handleError(t) }
        .collect {
            eventChannel.emit(SettingEvent.Logout)
        }
}
