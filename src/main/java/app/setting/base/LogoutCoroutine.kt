package app.setting.base

import kotlinx.coroutines.flow.catch

suspend fun SettingViewModel.logout() {
    authSession.signOut()
    localStore.clear()
    messaging.unsubscribe()
    auth.clearSession()
    // Logout is emitted per item, only after the cleanup calls above finish.
    preferenceRepository.observeLogout()
        .catch { t -> handleError(t) }
        .collect {
            eventChannel.emit(SettingEvent.Logout)
        }
}
