package notification

import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import app.utils.PreferenceStore
import imageupload.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.common.exceptions.NotLoginException

class NotificationV4RepositoryImpl : NotificationRepository {
  private val notificationV4Api =
      ServiceFactory.MultipartApiFactory().create(NotificationApi::class.java)

  private val userInfoUtils: AuthTokenProvider =
      AuthProviderHolder.factory.getInstance().authProvider

  private val preferences = PreferenceStore.instance

  // This is the crucial part: Create a cold Flow that gets the token.
  // This flow will be evaluated lazily when any of its downstream operators collect from it.
  private val tokenFlow: Flow<String> = flow {
    val authToken = userInfoUtils.getAuthToken()
    // A missing token ends the flow with NotLoginException before any request is sent.
    if (authToken == null) {
      throw NotLoginException()
    }
    emit(authToken)
  }

  // This helper function takes a lambda that performs the actual API call.
  // It uses flatMapLatest to get the token first and then execute the API call.
  private fun <T> makeApiRequest(block: suspend (token: String) -> T): Flow<T> {
    // tokenFlow emits once, so block runs once per collection, and each new collection reads the
    // token again. flowOn(Dispatchers.IO) runs the token lookup and the network call off the
    // collector's dispatcher.
    return tokenFlow.flatMapLatest { token -> flow { emit(block(token)) } }
        // For centralized exception handling in the repository layer.
        // This will catch exceptions from both the tokenFlow and the API call.
        .catch { e -> throw e }
        .flowOn(Dispatchers.IO)
  }

  override fun getSetting(): Flow<SettingDto> = makeApiRequest { token ->
    notificationV4Api.getSettings(token = token)
  }

  override fun updateSetting(settings: UpdateSettingDto): Flow<Boolean> =
      makeApiRequest { token ->
        val updateSettingsDto = notificationV4Api.updateSettings(token, settings)
        updateSettingsDto.isSuccessful
      }

  override fun deregisterDevice(): Flow<Boolean> =
      makeApiRequest { token ->
        val fcmToken = preferences.getString(MiinContextProvider.appContext, "fcm_token", "")
        // If no token was stored, an empty string is sent.
        val deregisterDeviceDto =
            notificationV4Api.deregisterDevice(token, DeregisterDeviceDto(fcmToken))
        val success = deregisterDeviceDto.isSuccessful
        // Cleared whether or not the server reported success, but only after the call returns; if
        // the call throws, the stored token is kept.
        preferences.putString(MiinContextProvider.appContext, "fcm_token", "")
        success
      }

  /**
   * Page size is fixed at 50.
   */
  override fun getNotificationList(cursor: String): Flow<NotificationListDto> = makeApiRequest { token ->
    notificationV4Api.listNotifs(token, 50, cursor)
  }

  override fun readNotification(notifId: Long): Flow<Boolean> = makeApiRequest { token ->
    val todoResp = notificationV4Api.markRead(token, notifId)
    todoResp.isSuccessful
  }
}
