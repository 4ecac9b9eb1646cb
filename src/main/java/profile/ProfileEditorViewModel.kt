/*
 * Loads a user profile from a flow, publishes it as view state, lets the nickname be edited, and
 * emits one-off UI events. getUserProfile maps each emitted profile, stores a copy as the saved
 * baseline, and publishes the live model as Success. updateNickName changes that live model in
 * place and republishes it, and checkChange compares it with the baseline. Errors from the flow
 * become login, network or unknown events.
 */
package profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.userrepo.UserV4Repository
import app.settings.SettingsRepository
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import tw.welvivel.common.exceptions.NotLoginException

class ProfileEditorViewModel(
    internal val session: UserV4Repository,
    internal val userService: SettingsRepository,
    internal val profileMapper: ProfileMapper,
) : ViewModel() {
    // Snapshot of the profile as loaded, used to detect unsaved edits
    internal var profile: UserProfileModel? = null

    private val uiState = MutableStateFlow<ViewState>(ViewState.Idle)
    val uiStateFlow: StateFlow<ViewState> = uiState
    internal val effects = MutableSharedFlow<UiEvent>()
    val effectsFlow: SharedFlow<UiEvent> = effects

    fun getCurrentProfile(): UserProfileModel? =
        (uiState.value as? ViewState.Success)?.model

    fun isProfileChanged(): Boolean =
        (uiState.value as? ViewState.Success)?.model != profile

    fun updateNickName(nickName: String) {
        val current = getCurrentProfile() ?: return
        // The edit changes the live model in place, while the baseline stays a separate copy, so
        // the two can differ.
        current.displayName = nickName
        uiState.value = ViewState.Success(current)
        checkChange()
    }

    fun checkChange(): Job = viewModelScope.launch {
        effects.emit(UiEvent.IsChange(isProfileChanged()))
    }

    fun getUserProfile(stateRefresh: Boolean) {
        viewModelScope.launch {
            session.getProfile()
                .map { profileMapper.toModel(it) }
                .onStart {
                    if (stateRefresh) {
                        effects.emit(UiEvent.ShowLoading)
                    }
                }.onCompletion {
                    // onCompletion runs on both normal completion and failure, so a shown spinner
                    // is hidden even when the load fails.
                    if (stateRefresh) {
                        effects.emit(UiEvent.HideLoading)
                    }
                }.catch { error ->
                    handleError(error)
                }.collectLatest {
                    // A copy is kept, so later edits to the published model do not also change the
                    // baseline.
                    profile = it.copy()
                    uiState.value = ViewState.Success(it)
                }
        }
    }

    private fun handleError(error: Throwable) {
        viewModelScope.launch {
            when (error) {
                is NotLoginException -> effects.emit(UiEvent.GotoLogin)
                is UnknownHostException, is SocketTimeoutException, is ConnectException -> {
                    effects.emit(UiEvent.NetworkError)
                }
                else -> effects.emit(UiEvent.UnknownError)
            }
        }
    }
}
