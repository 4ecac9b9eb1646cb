/*
 * Retrofit service for the story list endpoints, where each suspend call sends the credential as
 * the Authorization header. Paged lists take a limit and a string cursor and return stories with
 * cursor metadata. The radio explore, search, hashtag and user lists also take a nullable numeric
 * storyIdCursor, which Retrofit leaves out of the query when it is null. The batch call instead
 * repeats storyId once per ID, so [3, 7] becomes storyId=3&storyId=7, and it returns stories
 * without metadata.
 */
package app.player

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface StoryApi {

    /**
     * The only list here that is filtered by a category string.
     */
    @GET("mobile/player/v5/news/story:list")
    suspend fun fetchNewsStories(
        @Header("Authorization") credential: String,
        @Query("limit") count: Int,
        @Query("cursor") cursor: String,
        @Query("category") category: String
    ): StoryListDto

    @GET("mobile/v4/radio/explore/story:list")
    suspend fun fetchExploreStories(
        @Header("Authorization") credential: String,
        @Query("limit") count: Int,
        @Query("cursor") cursor: String,
        @Query("storyIdCursor") storyIdCursor: Long?
    ): StoryListDto

    @GET("mobile/v4/radio/search/story:list")
    suspend fun searchStories(
        @Header("Authorization") credential: String,
        @Query("query") query: String,
        @Query("limit") count: Int,
        @Query("cursor") cursor: String,
        @Query("storyIdCursor") storyIdCursor: Long?
    ): StoryListDto

    @GET("mobile/v4/radio/hashtag/story:list")
    suspend fun fetchHashtagStories(
        @Header("Authorization") credential: String,
        @Query("limit") count: Int,
        @Query("hashtag") hashtag: String,
        @Query("cursor") cursor: String,
        @Query("storyIdCursor") storyIdCursor: Long?
    ): StoryListDto

    @GET("mobile/v4/radio/user/story:list")
    suspend fun fetchUserStories(
        @Header("Authorization") credential: String,
        @Query("limit") count: Int,
        @Query("userId") userId: Long,
        @Query("cursor") cursor: String,
        @Query("storyIdCursor") storyIdCursor: Long?
    ): StoryListDto

    /**
     * Filtered by nerId and, like the news, trend and follow lists, it takes no storyIdCursor.
     */
    @GET("mobile/player/v5/ner/story:list")
    suspend fun fetchNerStories(
        @Header("Authorization") credential: String,
        @Query("nerId") nerId: Long,
        @Query("limit") count: Int,
        @Query("cursor") cursor: String
    ): StoryListDto

    @GET("mobile/player/v5/trend/story:list")
    suspend fun fetchTrendStories(
        @Header("Authorization") credential: String,
        @Query("limit") count: Int,
        @Query("cursor") cursor: String
    ): StoryListDto

    @GET("mobile/player/v5/batch/story:list")
    suspend fun fetchBatchStories(
        @Header("Authorization") credential: String,
        @Query("storyId") storyIds: List<Int>
    ): StoryRadioDto

    @GET("mobile/player/v5/follow/story:list")
    suspend fun fetchFollowStories(
        @Header("Authorization") credential: String,
        @Query("limit") count: Int,
        @Query("cursor") cursor: String
    ): StoryListDto
}
