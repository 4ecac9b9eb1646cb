package app.user.dto

import app.network.z_2
import on.a_2
import on.f_2
import on.i_2
import on.j_2
import on.n_2
import on.o_2
import on.p_2
import on.y_2
import upload.c0_2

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
