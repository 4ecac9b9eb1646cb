/*
 * Retrofit endpoints for the server status, read from a full URL, and the current user's settings.
 */
package logo.data

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

internal interface LogoApi {

    @GET
    suspend fun getServerStatus(@Url url: String): ServerDto

    @GET("/mobile/v4/setting/me")
    suspend fun getMe(
        @Header("Authorization") token: String,
    ): MeResponseDto
}
