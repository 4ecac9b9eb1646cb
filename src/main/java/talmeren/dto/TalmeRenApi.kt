/*
 * Declares the Retrofit endpoints for an audio comment: request an upload URL, PUT the file there,
 * then create the comment. The first two take the Authorization value as given and decode JSON
 * into DTOs, throwing on a non-2xx status.
 */
package talmeren.dto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url
import okhttp3.RequestBody

interface TalmeRenApi {
    @POST("mobile/posting/v5/comment")
    suspend fun createComment(
        @Header("Authorization") authorization: String,
        @Body body: CreateCommentRequestBodyDto,
    ): CreateCommentDto

    @POST("mobile/posting/v5/comment/audio:upload")
    suspend fun requestFileUploadUrl(
        @Header("Authorization") authorization: String,
        @Body body: FileUploadUrlRequestBodyDto,
    ): FileUploadUrlResponseDto

    @PUT
    suspend fun uploadFile(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body body: RequestBody,
    ): Response<Void>
}
