package app.user.dto

import retrofit2.Response as z_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.HeaderMap as j_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Url as y_2
import okhttp3.RequestBody as c0_2

interface ProfileApi {
    /**
     * The token is passed verbatim as the Authorization header value.
     */
    @f_2("mobile/v4/user/profile")
    suspend fun getProfile(
        @i_2("Authorization") authorizationToken: String,
    ): ProfileDto

    @o_2("mobile/v4/user/profile/audio:upload")
    suspend fun requestAudioUpload(
        @i_2("Authorization") authorizationToken: String,
        @a_2 data: UploadRequestDto,
    ): UploadResponseDto

    @n_2("mobile/v4/user/profile")
    suspend fun updateProfile(
        @i_2("Authorization") authorizationToken: String,
        @a_2 data: UpdateUserProfileRequestDto,
    ): z_2<Unit>

    /**
     * The full target URL comes from uploadUrl and the headers from the asset; no Authorization
     * header is sent.
     */
    @p_2
    suspend fun uploadFile(
        @j_2 headers: Map<String, String>,
        @y_2 uploadUrl: String,
        @a_2 body: c0_2
    ): z_2<Void>
}
