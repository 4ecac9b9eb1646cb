/*
 * Implements DeepLinkRemote on top of HomeApi: it registers a device token, marks a notification
 * read, reads the server meta file and resolves deep links. Every method except hasPendingLink
 * needs an auth token from AuthTokenProvider and throws NotLoginException when that token is null.
 */
package home.data

import app.deeplink.DeepLinkRemote
import app.deeplink2.DeepLinkActionDomain
import app.utils.AuthTokenProvider
import tw.welvivel.common.exceptions.NotLoginException

class HomeRepositoryImpl(
    private val api: HomeApi,
    private val userInfoUtils: AuthTokenProvider,
    private val deepLinkMapper: DeepLinkMapper
) : DeepLinkRemote {
    /**
     * Returns true only for a 2xx response. Other statuses return false instead of throwing.
     */
    override suspend fun isValidLink(token: String): Boolean {
        userInfoUtils.getAuthToken()?.apply {
            return api.registerDevice(this, DeviceRegisterDto(token = token)).isSuccessful
        }
        throw NotLoginException()
    }

    override suspend fun wasShownAt(notifId: Long): Boolean {
        userInfoUtils.getAuthToken()?.apply {
            return api.readNotification(this, notifId = notifId).isSuccessful
        }
        throw NotLoginException()
    }

    /**
     * Returns the serverStatus.offline flag from a fixed meta file and needs no login.
     */
    override suspend fun hasPendingLink(): Boolean {
        return api
            .fetchServerStatus("https://assets.example/system/meta.json")
            .serverStatus
            .offline
    }

    /**
     * The API call returns the body directly rather than a Response, so a non-2xx reply throws
     * instead of returning false.
     */
    override suspend fun resolveLink(path: String, params: Map<String, String>): DeepLinkActionDomain {
        userInfoUtils.getAuthToken()?.apply {
            return deepLinkMapper.map(api.getDeepLinkAction(this, path, params))
        }
        throw NotLoginException()
    }
}
