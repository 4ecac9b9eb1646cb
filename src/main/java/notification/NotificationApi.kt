package notification

import retrofit2.Response as ApiResponse
import retrofit2.http.Header as HeaderValue
import retrofit2.http.GET as HttpGet
import retrofit2.http.PATCH as HttpPatch
import retrofit2.http.POST as HttpPost
import retrofit2.http.Body as JsonBody
import retrofit2.http.Query as QueryValue

/**
 * Each call sends the token string unchanged as the Authorization header value, so callers must
 * include any scheme prefix.
 */
interface NotificationApi {

    @HttpGet("mobile/v4/notif/setting")
    suspend fun getSettings(
        @HeaderValue("Authorization") token: String
    ): SettingDto

    @HttpPatch("mobile/v4/notif/setting")
    suspend fun updateSettings(
        @HeaderValue("Authorization") token: String,
        @JsonBody body: UpdateSettingDto
    ): ApiResponse<Unit>

    @HttpPost("mobile/v4/notif/device:deregister")
    suspend fun deregisterDevice(
        @HeaderValue("Authorization") token: String,
        @JsonBody body: DeregisterDeviceDto
    ): ApiResponse<Unit>

    /**
     * notifId goes in the query string; this call has no body.
     */
    @HttpPost("mobile/v4/notif/notif:read")
    suspend fun markRead(
        @HeaderValue("Authorization") token: String,
        @QueryValue("notifId") notifId: Long
    ): ApiResponse<Unit>

    /**
     * cursor may be null; each response's meta carries the cursor and isEnd flag that drive the
     * next request.
     */
    @HttpGet("mobile/v4/notif/notif:list")
    suspend fun listNotifs(
        @HeaderValue("Authorization") token: String,
        @QueryValue("limit") limit: Int,
        @QueryValue("cursor") cursor: String?
    ): NotificationListDto
}
