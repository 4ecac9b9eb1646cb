/*
 * Declares the Retrofit endpoints for a story's news, socials, reactions, comments and settings.
 * Every call sends the caller's token in the Authorization header. The list calls page with a
 * limit and a nullable cursor, and Retrofit leaves a null query value out of the URL, so a first
 * page can pass null. Most calls return parsed DTOs directly.
 */
package app.story.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Query

interface StoryService {
    @GET("mobile/story/v5/news:list")
    suspend fun getNews(
        @Header("Authorization") token: String,
        @Query("storyId") storyId: Long,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
    ): NewsListDto

    /**
     * Unlike the list calls, this returns a Response wrapper rather than a plain DTO.
     */
    @PUT("mobile/story/v5/comment/reaction")
    suspend fun reactToComment(
        @Header("Authorization") token: String,
        @Query("commentId") commentId: Long,
        @Body reactionBody: ReactionCommentRequestBodyDto,
    ): Response<Unit?>

    /**
     * Shares its path with updateSetting, and only the HTTP method separates reading settings from
     * writing them.
     */
    @GET("mobile/story/v5/setting")
    suspend fun getSetting(
        @Header("Authorization") token: String
    ): StorySettingDto

    @GET("mobile/story/v5/social:list")
    suspend fun getSocial(
        @Header("Authorization") token: String,
        @Query("storyId") storyId: Long,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
    ): SocialListDto

    /**
     * Returns a Response wrapper with no body type, so the caller judges success by the status
     * code.
     */
    @PATCH("mobile/story/v5/setting")
    suspend fun updateSetting(
        @Header("Authorization") token: String,
        @Body reactionBody: UpdateSettingDto,
    ): Response<Void?>

    /**
     * Pages the reactions on one story for the given emoji value.
     */
    @GET("mobile/story/v5/reaction:list")
    suspend fun getReactions(
        @Header("Authorization") token: String,
        @Query("storyId") storyId: Long,
        @Query("emoji") emoji: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
    ): EmojiListDto

    /**
     * Besides the string cursor, takes a nullable numeric comment-id cursor and an order string
     * that is sent as given.
     */
    @GET("mobile/story/v5/comment:list")
    suspend fun getComments(
        @Header("Authorization") token: String,
        @Query("storyId") storyId: Long,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
        @Query("commentIdCursor") commentIdCursor: Long?,
        @Query("order") order: String
    ): CommentsDto

    @GET("mobile/story/v5/comment")
    suspend fun getComment(
        @Header("Authorization") token: String,
        @Query("commentId") commentId: Long,
    ): SingleCommentDto
}
