/*
 * Remote data source that loads the user's status and the server's online state through LogoApi,
 * and clears session data on reset.
 */
package logo.data

import app.logo.LoginServerStatus
import app.logo.UserStatus
import app.utils.PreferenceStore
import app.utils.SessionCleaner
import logo.LogoRemoteDataSource
import tw.welvivel.common.MiinContextProvider

internal class LogoRepository(
    private val api: LogoApi,
    private val userStatusMapper: UserStatusMapper,
    private val cache: SessionCleaner,
) : LogoRemoteDataSource {

    /**
     * Calls getMe and maps the response, then stores the user id under "user_id". A failing
     * request throws before anything is saved.
     */
    override suspend fun fetchUserStatus(token: String): UserStatus {
        val meDto = api.getMe(token)
        val userStatus = userStatusMapper.toUserStatus(meDto)

        // Save current user information.
        PreferenceStore.putLong(
            MiinContextProvider.appContext,
            "user_id",
            meDto.me.userId,
        )
        return userStatus
    }

    /**
     * Copies offline and webUrl from the fetched status into a LoginServerStatus.
     */
    override suspend fun fetchServerStatus(): LoginServerStatus {
        return api.getServerStatus("https://assets.example/system/meta.json")
            .serverStatus
            .run {
                LoginServerStatus(
                    offline = offline,
                    webUrl = webUrl,
                )
            }
    }

    /**
     * Clearing is delegated entirely to the injected SessionCleaner.
     */
    override fun reset() {
        cache.clear()
    }
}
