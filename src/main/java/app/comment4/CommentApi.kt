/*
 * Declares the Retrofit suspend endpoints for getting, creating, editing and deleting comments,
 * searching hashtags and mentions, and uploading comment images. Every call except sendToUrl takes
 * the Authorization value as an argument, and a null value leaves that header off. The comment
 * calls share one path and pick the comment by a commentId query parameter.
 */
package app.comment4

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface CommentApi {

    /**
     * Because this returns a Response, a non-2xx status comes back as an unsuccessful Response
     * rather than an exception, so callers must check it.
     */
    @PATCH("mobile/posting/v5/comment")
    suspend fun updateComment(
        @Header("Authorization") authorization: String?,
        @Query("commentId") commentId: Long,
        @Body body: UpdateCommentDto
    ): Response<Unit>

    @DELETE("mobile/posting/v5/comment")
    suspend fun deleteComment(
        @Header("Authorization") authorization: String?,
        @Query("commentId") commentId: Long
    ): Response<Unit>

    @PUT
    suspend fun sendToUrl(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body body: RequestBody
    ): Response<Void>


    /**
     * Returning the body type directly makes Retrofit throw HttpException on a non-2xx status.
     */
    @GET("mobile/posting/v5/comment")
    suspend fun getComment(
        @Header("Authorization") authorization: String?,
        @Query("commentId") commentId: Long
    ): CommentDto

    @POST("mobile/posting/v5/comment")
    suspend fun createComment(
        @Header("Authorization") authorization: String?,
        @Body body: CreateCommentDto
    ): CreateCommentResponseDto

    /**
     * The limit and cursor travel as query parameters, and a null cursor leaves that parameter
     * out.
     */
    @POST("mobile/posting/v5/hashtag:search")
    suspend fun searchHashtags(
        @Header("Authorization") authorization: String?,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
        @Body body: SearchDto
    ): HashtagDto

    @POST("mobile/posting/v5/mention:search")
    suspend fun searchMentions(
        @Header("Authorization") authorization: String?,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
        @Body body: SearchDto
    ): MentionDto

    @POST("mobile/posting/v5/comment/image:upload")
    suspend fun uploadCommentImage(
        @Header("Authorization") authorization: String?,
        @Body body: UploadFileRequestDto
    ): UploadSingleFileDto

}
