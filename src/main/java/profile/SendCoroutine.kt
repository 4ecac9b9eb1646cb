package profile

import app.utils.PreferenceStore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import tw.welvivel.common.MiinContextProvider

/**
 * Returns without emitting anything when there is no current profile to send.
 */
internal suspend fun ProfileEditorViewModel.send() {
    val currentModel = getCurrentProfile() ?: return
    // Rejects when the edited display name has been cleared, or when neither the edited nor the
    // stored profile has one; an unset edited name with a stored one lets the update proceed.
    if (currentModel.displayName?.isEmpty() == true ||
        currentModel.displayName.isNullOrEmpty() &&
        profile?.displayName.isNullOrEmpty()
    ) {
        effects.emit(UiEvent.EmptyDisplayName)
        return
    }
    session
        .updateProfile(profileMapper.diffProfiles(profile, currentModel))
        .flatMapLatest { userService.observeAccount() }
        .onStart {
            effects.emit(UiEvent.ShowLoading)
        }
        .onCompletion {
            effects.emit(UiEvent.HideLoading)
        }.catch {
            effects.emit(UiEvent.UpdateFail)
        }.collectLatest {
            // Remember the URL of the smallest avatar, or an empty string when there is none.
            val url = it.me.data?.avatar?.minByOrNull { avatar -> avatar.width }?.url
            PreferenceStore.instance.putString(MiinContextProvider.appContext, "avatar_url", url ?: "")
            effects.emit(UiEvent.UpdateSuccess)
        }

}
