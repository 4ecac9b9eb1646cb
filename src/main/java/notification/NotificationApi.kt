/*
 * Retrofit interface for the notification endpoints, where every call is a suspend function. The
 * Authorization header value is passed exactly as the caller gives it, so it must arrive fully
 * formed.
 */
package notification

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Body
import retrofit2.http.Query

interface NotificationApi {

    @GET("mobile/v4/notif/setting")
    suspend fun getSettings(
        @Header("Authorization") token: String
    ): SettingDto

    /**
     * This call and the following mutating calls return Response<Unit>, so HTTP errors come back
     * as a response to inspect; the GET calls return the parsed body and throw on a non-success
     * status.
     */
    @PATCH("mobile/v4/notif/setting")
    suspend fun updateSettings(
        @Header("Authorization") token: String,
        @Body body: UpdateSettingDto
    ): Response<Unit>

    @POST("mobile/v4/notif/device:deregister")
    suspend fun deregisterDevice(
        @Header("Authorization") token: String,
        @Body body: DeregisterDeviceDto
    ): Response<Unit>

    @POST("mobile/v4/notif/notif:read")
    suspend fun markRead(
        @Header("Authorization") token: String,
        @Query("notifId") notifId: Long
    ): Response<Unit>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null cursor sends no cursor
     * at all.
     */
    @GET("mobile/v4/notif/notif:list")
    suspend fun listNotifs(
        @Header("Authorization") token: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?
    ): NotificationListDto
}
