/*
 * Turns onboarding user actions into OnboardingState events on a shared flow, each action running
 * in its own coroutine in viewModelScope. onServerError clears settings through the
 * SettingsRepository and maps each server response to GotoLogo or UnknownError. ready sends the
 * current private flag to the FriendV4Repository and wraps that request in loading events. Errors
 * caught in these flows go to reportError.
 */
package onboarding2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.SettingsRepository
import friend.FriendV4Repository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class OnboardingViewModel(
    internal val scope: SettingsRepository,
    private val repository: FriendV4Repository
): ViewModel() {
    internal var initialized = false

    /**
     * Built with default arguments, so it has no replay or buffer: emit waits for current
     * collectors, and an event emitted while no one collects is lost.
     */
    internal val events = MutableSharedFlow<OnboardingState>()
    /**
     * Starts false; switchPrivate flips it and ready reads it.
     */
    private val privateState = MutableStateFlow(false)

    val eventFlow: SharedFlow<OnboardingState> = events
    val privateStateFlow: StateFlow<Boolean> = privateState

    companion object{
        /**
         * Declared as an extension so the catch lambdas can pass errors on through a new coroutine
         * in viewModelScope.
         */
        internal fun OnboardingViewModel.reportError(error: Throwable) =
            viewModelScope.launch {
                handleError(this@reportError, error)
            }
    }

    fun onServerError(){
        viewModelScope.launch {
            val value = scope.clearSettings()
            ServerErrorFlow(value)
                .catch { reportError(it) }
                .collect { available ->
                    if(available){
                        events.emit(OnboardingState.GotoLogo)
                    }else{
                        events.emit(OnboardingState.UnknownError)
                    }
                }
        }
    }

    /** Registers the username; validation and server errors come back as OnboardingState events. */
    fun generateAccountId(username: String) {
        viewModelScope.launch {
            createAccount(this@OnboardingViewModel, username)
        }
    }

    fun onBackPressed() {
        viewModelScope.launch {
            onboarding2.onBackPressed(this@OnboardingViewModel)
        }
    }

    fun onTutorialComplete(){
        viewModelScope.launch {
            events.emit(OnboardingState.TutorialComplete)
        }
    }

    fun ready() {
        viewModelScope.launch {
            // The flag is read once per call, so a toggle made after ready starts does not change
            // this request.
            val value = repository.updateSetting(privateState.value)
            // onCompletion comes after catch, so HideLoading follows ShowLoading even on error;
            // GoHome is emitted once for each value.
            value
                .onStart { events.emit(OnboardingState.ShowLoading) }
                .catch { reportError(it) }
                .onCompletion { events.emit(OnboardingState.HideLoading) }
                .collect { events.emit(OnboardingState.GoHome) }
        }
    }

    fun switchPrivate() {
        viewModelScope.launch {
            privateState.value = !privateState.value
        }
    }
}
