/*
 * Retrofit endpoints for server status, device registration, notification read marking and
 * deep-link lookup. Every endpoint except fetchServerStatus takes its Authorization header value
 * from the caller.
 */
package home.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface HomeApi {

    @GET
    suspend fun fetchServerStatus(@Url url: String): ServerDto

    /**
     * The leading slash makes this path resolve from the host root. The relative paths below are
     * added after the base URL's own path.
     */
    @POST("/mobile/v4/notif/device:register")
    suspend fun registerDevice(
        @Header("Authorization") token: String,
        @Body data: DeviceRegisterDto,
    ): Response<Unit>

    @POST("mobile/v4/notif/notif:read")
    suspend fun readNotification(
        @Header("Authorization") token: String,
        @Query("notifId") notifId: Long
    ): Response<Void>

    /**
     * path goes in unencoded right after "v4", so the caller must supply its leading slash. params
     * are also sent without encoding.
     */
    @GET("mobile/link/v4{path}")
    suspend fun getDeepLinkAction(
        @Header("Authorization") token: String,
        @Path("path", encoded = true) path: String,
        @QueryMap(encoded = true) params: Map<String, String>
    ): DeepLinkActionDto
}
