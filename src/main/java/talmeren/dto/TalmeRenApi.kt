package talmeren.dto

import app.network.z_2
import on.a_2
import on.i_2
import on.j_2
import on.o_2
import on.p_2
import on.y_2
import upload.c0_2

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
