/*
 * Loads a settings model and runs account deletion, exposing results through a state flow for the
 * latest model and a shared flow for one-shot screen events. Loading combines four repository
 * flows into a SettingModel and writes each result into the state. Deletion combines two
 * repository flows, signs out through several services, then emits Logout. Both paths send
 * upstream failures to handleError, which turns exception types into events.
 */
package app.setting.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import friend.FriendV4Repository
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.facebook.login.LoginManager as LocalStore
import notification.NotificationRepository
import app.settings.SettingsRepository
import com.google.android.gms.auth.api.signin.GoogleSignInClient as SignInHelper
import app.story.remote.StoryLocalSource
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R
import app.userrepo.UserV4Repository

class SettingViewModel(
  val settingRepository: SettingsRepository,
  val configRepository: FriendV4Repository,
  val userRepository: StoryLocalSource,
  val loginRepository: UserV4Repository,
  val preferenceRepository: NotificationRepository,
  val auth: FirebaseAuth,
  val messaging: FirebaseMessaging,
  val authSession: SignInHelper,
  val localStore: LocalStore,
) : ViewModel() {

  internal val stateFlow = MutableStateFlow<SettingLoadState>(SettingLoadState.Idle)
  /**
   * Same instance as stateFlow, so a write through either name reaches every collector.
   */
  val state: MutableStateFlow<SettingLoadState> = stateFlow
  /**
   * Created with no replay or buffer, so an event emitted while nothing collects is dropped, not
   * queued.
   */
  val eventChannel = MutableSharedFlow<SettingEvent>()
  val events: MutableSharedFlow<SettingEvent> = eventChannel

  /**
   * Gives null while the state is Idle or any other non-Success value.
   */
  fun currentState(): SettingModel? {
    return (state.value as? SettingLoadState.Success)?.state
  }

  /**
   * Each call launches a new coroutine, so repeated calls run side by side. Logout is emitted once
   * for every combined emission.
   */
  fun deleteAccount() = viewModelScope.launch {
    val notification = preferenceRepository.deregisterDevice()
    val availability = settingRepository.deleteAccount()

    // once both sources emit, every sign-in session is cleared
    combine(notification, availability) { _, _ ->
      authSession.signOut()
      localStore.logOut()
      messaging.b()
      auth.b()
    }
      .onStart { eventChannel.emit(SettingEvent.ShowLoading) }
      .catch { handleError(it) }
      .onCompletion { eventChannel.emit(SettingEvent.HideLoading) }
      .collect { eventChannel.emit(SettingEvent.Logout) }
  }

  fun getSettingPage(isVisible: Boolean) = viewModelScope.launch {
    val observeSettingPage = settingRepository.observeSettingPage()
    val getFollowPageConfig = configRepository.getSetting()
    val getSettings = userRepository.getSettings()
    val getUserInfo = loginRepository.getSetting()

    // combine waits until all four flows have emitted once, then rebuilds the model from each
    // flow's latest value whenever any of them emits again.
    val finalSource = combine(observeSettingPage, getFollowPageConfig, getSettings, getUserInfo) { page, config, settings, userInfo ->
        SettingModel(
          isPrivate = config.isPrivate,
          autoTranslate = settings.autoTranslate,
          followerCount = config.followRequestCount,
          shareMiinLink = page.shareMiinLink,
          isPhoneVerified = userInfo.phoneVerified,
          isAudioVerified = userInfo.audioVerified
        )
      }
      .onStart { state.value = SettingLoadState.Idle }
      .onStart { if (isVisible) eventChannel.emit(SettingEvent.ShowLoading) }
      .catch { handleError(it) }
      .onCompletion { if (isVisible) eventChannel.emit(SettingEvent.HideLoading) }

    // Chained onStart actions run the later one first, so ShowLoading goes out before the state
    // resets to Idle.
    finalSource.collect {
      state.value = SettingLoadState.Success(state = it)
    }
  }

  /**
   * Network lookup and timeout failures share the no-network message. Any other exception maps to
   * the unknown-error message.
   */
  internal fun handleError(exception: Throwable) = viewModelScope.launch {
    when (exception) {
      is NotLoginException -> eventChannel.emit(SettingEvent.Logout)
      is UnknownHostException -> eventChannel.emit(SettingEvent.ShowError(R.string.error_no_network))
      is SocketTimeoutException -> eventChannel.emit(SettingEvent.ShowError(R.string.error_no_network))
      else -> eventChannel.emit(SettingEvent.ShowError(R.string.error_unknown))
    }
  }
}
