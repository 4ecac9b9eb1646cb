package talmeren.dto

import retrofit2.Response as z_2
import retrofit2.http.Body as a_2
import retrofit2.http.Header as i_2
import retrofit2.http.HeaderMap as j_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Url as y_2
import okhttp3.RequestBody as c0_2

interface TalmeRenApi {
    @o_2("mobile/posting/v5/comment")
    suspend fun createComment(
        @i_2("Authorization") authorization: String,
        @a_2 body: CreateCommentRequestBodyDto,
    ): CreateCommentDto

    @o_2("mobile/posting/v5/comment/audio:upload")
    suspend fun requestFileUploadUrl(
        @i_2("Authorization") authorization: String,
        @a_2 body: FileUploadUrlRequestBodyDto,
    ): FileUploadUrlResponseDto

    /**
     * Unlike the other two calls, this takes a full caller-supplied url and headers and has no
     * Authorization parameter.
     */
    @p_2
    suspend fun uploadFile(
        @j_2 headers: Map<String, String>,
        @y_2 url: String,
        @a_2 body: c0_2,
    ): z_2<Void>
}
