package app.feed3

import retrofit2.Response as z_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Query as t_2

/**
 * Every call is suspend and takes the Authorization value as its first argument.
 */
interface FeedService {

    /**
     * The story:index calls return StoryListDto, and their limit and cursor have no defaults.
     */
    @f_2("mobile/feed/v5/trend/story:index")
    suspend fun trendStoryIndex(
        @i_2("Authorization") authorization: String,
        @t_2("limit") limit: Int,
        @t_2("cursor") cursor: String
    ): StoryListDto

    /**
     * The news calls also need a category.
     */
    @f_2("mobile/feed/v5/news/story:index")
    suspend fun newsStoryIndex(
        @i_2("Authorization") authorization: String,
        @t_2("category") category: String,
        @t_2("limit") limit: Int,
        @t_2("cursor") cursor: String,
    ): StoryListDto

    @f_2("mobile/feed/v5/follow/story:index")
    suspend fun followStoryIndex(
        @i_2("Authorization") authorization: String,
        @t_2("limit") limit: Int,
        @t_2("cursor") cursor: String
    ): StoryListDto


    /**
     * The story:list calls default to 60 items, an empty cursor and immersive true, and return
     * FeedPageDto.
     */
    @f_2("mobile/feed/v5/follow/story:list")
    suspend fun followStoryList(
        @i_2("Authorization") authorization: String,
        @t_2("limit") limit: Int = 60,
        @t_2("cursor") cursor: String = "",
        @t_2("immersive")immersive:Boolean = true
    ): FeedPageDto


    @f_2("mobile/feed/v5/trend/story:list")
    suspend fun trendStoryList(
        @i_2("Authorization") authorization: String,
        @t_2("limit") limit: Int = 60,
        @t_2("cursor") cursor: String = "",
        @t_2("immersive")immersive:Boolean = true
    ): FeedPageDto

    @f_2("mobile/feed/v5/news/story:list")
    suspend fun newsStoryList(
        @i_2("Authorization") authorization: String,
        @t_2("category") category: String,
        @t_2("limit") limit: Int = 60,
        @t_2("cursor") cursor: String = "",
        @t_2("immersive")immersive:Boolean = true
    ): FeedPageDto


    @f_2("mobile/v4/friend/hashtag/hashtag:list")
    suspend fun hashtagList(
        @i_2("Authorization") authorization: String,
        @t_2("limit") limit: Int,
        @t_2("cursor") cursor: String
    ): HashtagListDto

    /**
     * hostId names the host to block. unblockHost takes the same id.
     */
    @retrofit2.http.POST("mobile/v4/friend/host:block")
    suspend fun blockHost(
        @i_2("Authorization") authorization: String,
        @t_2("hostId") hostId: Long
    ): z_2<Void>


    @retrofit2.http.POST("mobile/v4/friend/host:unblock")
    suspend fun unblockHost(
        @i_2("Authorization") authorization: String,
        @t_2("hostId") hostId: Long
    ): z_2<Unit>

    @f_2("/mobile/v4/notif/bell")
    suspend fun notificationBell(
        @i_2("Authorization") authorization: String
    ): NotificationBellDto


    @retrofit2.http.POST("/mobile/v4/notif/bell:read")
    suspend fun readBell(
        @i_2("Authorization") authorization: String
    ): z_2<Unit>


    @f_2("mobile/explore/v5/explore/hashtag:list")
    suspend fun exploreHashtags(
        @i_2("Authorization") authorization: String,
        @t_2("limit")limit:Int,
        @t_2("cursor")cursor:String
    ): ExploreHashtagDto

    /**
     * storyId selects the story, and the reaction itself travels in requestBody.
     */
    @p_2("mobile/story/v5/story/reaction")
    suspend fun postReaction(
            @i_2("Authorization") authorization: String,
            @t_2("storyId") storyId: Long, @retrofit2.http.Body requestBody: ReactionRequestBodyDto): z_2<Void>

}
