/*
 * Retrofit declarations for the user profile endpoints, each taking the Authorization header value
 * from the caller. The three upload calls send a mime type and return an asset with an upload URL,
 * key and required headers, and postForm takes a header map, an absolute URL and a raw body for a
 * PUT.
 */
package app.userrepo

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface ProfileApi {

    @GET("mobile/v4/user/profile")
    suspend fun getProfile(@Header("Authorization") authorization: String): ProfileDto

    @GET("mobile/v4/user/setting")
    suspend fun getSetting(@Header("Authorization") authorization: String): SettingDto

    /**
     * Returns Response<Unit> rather than a parsed body, so the caller judges success from the HTTP
     * status.
     */
    @PATCH("mobile/v4/user/profile")
    suspend fun updateProfile(
        @Header("Authorization") authorization: String,
        @Body body: UpdateProfileDto
    ): Response<Unit>

    @POST("mobile/v4/user/profile/audio:upload")
    suspend fun uploadAudio(
        @Header("Authorization") authorization: String,
        @Body body: UploadFileRequestDto
    ): UploadFileDto

    @POST("mobile/v4/user/profile/avatar:upload")
    suspend fun uploadAvatar(
        @Header("Authorization") authorization: String,
        @Body body: UploadFileRequestDto
    ): UploadFileDto

    @POST("mobile/v4/user/profile/cover:upload")
    suspend fun uploadCover(
        @Header("Authorization") authorization: String,
        @Body body: UploadFileRequestDto
    ): UploadFileDto

    @PUT
    suspend fun postForm(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body body: RequestBody
    ): Response<Void>
}
