/*
 * Retrofit endpoints for the profile and its audio: requestAudioUpload yields an upload target,
 * uploadFile PUTs the audio there, and updateProfile records the returned key.
 */
package app.user.dto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url
import okhttp3.RequestBody

interface ProfileApi {
    @GET("mobile/v4/user/profile")
    suspend fun getProfile(
        @Header("Authorization") authorizationToken: String,
    ): ProfileDto

    @POST("mobile/v4/user/profile/audio:upload")
    suspend fun requestAudioUpload(
        @Header("Authorization") authorizationToken: String,
        @Body data: UploadRequestDto,
    ): UploadResponseDto

    /**
     * A Response return type reports HTTP error statuses through isSuccessful instead of throwing,
     * unlike getProfile and requestAudioUpload.
     */
    @PATCH("mobile/v4/user/profile")
    suspend fun updateProfile(
        @Header("Authorization") authorizationToken: String,
        @Body data: UpdateUserProfileRequestDto,
    ): Response<Unit>

    @PUT
    suspend fun uploadFile(
        @HeaderMap headers: Map<String, String>,
        @Url uploadUrl: String,
        @Body body: RequestBody
    ): Response<Void>
}
