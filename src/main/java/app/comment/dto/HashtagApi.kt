/*
 * Declares the Retrofit endpoints behind a hashtag screen: load its first page, follow or unfollow
 * it, and page through its stories by cursor. Each call is a suspend function that takes the
 * Authorization header value from the caller and returns a Gson-parsed DTO.
 */
package app.comment.dto

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface HashtagApi {
    @GET("mobile/v4/hashtag/page")
    suspend fun fetchHashtagPage(
        @Header("Authorization") authorization: String,
        @Query("storyLimit") limit: Int,
        @Query("hashtag") hashtag: String
    ): HashtagPageDto

    @POST("mobile/v4/friend/hashtag/hashtag:follow")
    suspend fun followHashtag(
        @Header("Authorization") authorization: String,
        @Query("hashtag") hashtag: String
    ): RelationDto

    @POST("mobile/v4/friend/hashtag/hashtag:unfollow")
    suspend fun unfollowHashtag(
        @Header("Authorization") authorization: String,
        @Query("hashtag") hashtag: String
    ): RelationDto

    /**
     * Later pages send their size as limit, not storyLimit as the first page does, together with a
     * cursor.
     */
    @GET("mobile/v4/hashtag/story:list")
    suspend fun fetchHashtagStories(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: Int,
        @Query("hashtag") hashtag: String,
        @Query("cursor") cursor: String
    ): StoryListDto
}
