/*
 * Retrofit declarations for feed, hashtag, host blocking, notification bell and reaction calls.
 * Every call takes the Authorization header value as an argument and sends it unchanged, so
 * callers must supply the full header value. The index endpoints return StoryListDto, whose first
 * id FeedMapper.firstStoryId extracts. The list endpoints return FeedPageDto for
 * FeedMapper.toFeedPage. Paging uses the limit and cursor query parameters.
 */
package app.feed3

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query

interface FeedService {

    @GET("mobile/feed/v5/trend/story:index")
    suspend fun trendStoryIndex(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String
    ): StoryListDto

    @GET("mobile/feed/v5/news/story:index")
    suspend fun newsStoryIndex(
        @Header("Authorization") authorization: String,
        @Query("category") category: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String,
    ): StoryListDto

    @GET("mobile/feed/v5/follow/story:index")
    suspend fun followStoryIndex(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String
    ): StoryListDto


    /**
     * The list calls default to 60 items, an empty cursor and immersive=true, so a first-page
     * request needs only the header (plus a category for news).
     */
    @GET("mobile/feed/v5/follow/story:list")
    suspend fun followStoryList(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: Int = 60,
        @Query("cursor") cursor: String = "",
        @Query("immersive")immersive:Boolean = true
    ): FeedPageDto


    @GET("mobile/feed/v5/trend/story:list")
    suspend fun trendStoryList(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: Int = 60,
        @Query("cursor") cursor: String = "",
        @Query("immersive")immersive:Boolean = true
    ): FeedPageDto

    /**
     * The news variants also take a category query parameter ahead of the paging parameters.
     */
    @GET("mobile/feed/v5/news/story:list")
    suspend fun newsStoryList(
        @Header("Authorization") authorization: String,
        @Query("category") category: String,
        @Query("limit") limit: Int = 60,
        @Query("cursor") cursor: String = "",
        @Query("immersive")immersive:Boolean = true
    ): FeedPageDto


    @GET("mobile/v4/friend/hashtag/hashtag:list")
    suspend fun hashtagList(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String
    ): HashtagListDto

    /**
     * Block and unblock return the raw Response, so callers must check the status code themselves.
     * Declaring the body as Void or Unit means it is not read.
     */
    @retrofit2.http.POST("mobile/v4/friend/host:block")
    suspend fun blockHost(
        @Header("Authorization") authorization: String,
        @Query("hostId") hostId: Long
    ): Response<Void>


    @retrofit2.http.POST("mobile/v4/friend/host:unblock")
    suspend fun unblockHost(
        @Header("Authorization") authorization: String,
        @Query("hostId") hostId: Long
    ): Response<Unit>

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * segment in the base URL, unlike the feed paths above.
     */
    @GET("/mobile/v4/notif/bell")
    suspend fun notificationBell(
        @Header("Authorization") authorization: String
    ): NotificationBellDto


    @retrofit2.http.POST("/mobile/v4/notif/bell:read")
    suspend fun readBell(
        @Header("Authorization") authorization: String
    ): Response<Unit>


    @GET("mobile/explore/v5/explore/hashtag:list")
    suspend fun exploreHashtags(
        @Header("Authorization") authorization: String,
        @Query("limit")limit:Int,
        @Query("cursor")cursor:String
    ): ExploreHashtagDto

    /**
     * Sends the reaction as a request body serialized by the configured converter, with the story
     * id as a query parameter, over HTTP PUT.
     */
    @PUT("mobile/story/v5/story/reaction")
    suspend fun postReaction(
            @Header("Authorization") authorization: String,
            @Query("storyId") storyId: Long, @retrofit2.http.Body requestBody: ReactionRequestBodyDto): Response<Void>

}
