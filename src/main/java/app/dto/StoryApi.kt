/*
 * Declares the story service's HTTP endpoints for Retrofit: story pages and paged lists, comments
 * and comment image uploads, host follow and block actions, reactions, feeds, search, deep links
 * and settings. Each call is a suspend function and, except putUrl, sends the caller's token
 * unchanged as the Authorization header. Calls that return a DTO throw HttpException on a non-2xx
 * status, while calls that return Response hand the status back for the caller to check.
 */
package app.dto

import okhttp3.RequestBody
import home.data.DeepLinkActionDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface StoryApi {

    /**
     * Loads a whole story page in one call and sends a separate limit query for each of six
     * sections.
     */
    @GET("mobile/story/v5/page")
    suspend fun getStoryPage(
        @Header("Authorization") idToken: String,
        @Query("storyId") id: Long,
        @Query("nationSourceLimit") nationSourceLimit: Int,
        @Query("commentLimit") commentLimit: Int,
        @Query("newsSourceLimit") newsSourceLimit: Int,
        @Query("socialSourceLimit") socialSourceLimit: Int,
        @Query("relatedStoryLimit") relatedStoryLimit: Int,
        @Query("factSourceLimit") factSourceLimit: Int,
    ): StoryPageDto


    /**
     * cursor is non-null here, so every request must pass a string; the nullable cursors in the
     * feed calls below are left out of the URL when null.
     */
    @GET("mobile/story/v5/relatedStory:list")
    suspend fun listRelatedStories(
        @Header("Authorization") idToken: String,
        @Query("storyId") id: Long,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String
    ): RelatedStoryDto


    @GET("mobile/story/v5/fact:list")
    suspend fun listFacts(
        @Header("Authorization") idToken: String,
        @Query("storyId") id: Long,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String
    ): FactSourceResponseDto

    /**
     * Pages comments by a string cursor and an optional numeric commentIdCursor; Retrofit drops
     * commentIdCursor from the query when it is null.
     */
    @GET("mobile/story/v5/comment:list")
    suspend fun listComments(
        @Header("Authorization") idToken: String,
        @Query("storyId") id: Long,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String,
        @Query("commentIdCursor") commentIdCursor: Long?,
        @Query("order") order: String,
    ): CommentsDto

    @POST("mobile/posting/v5/comment/image:upload")
    suspend fun uploadCommentImage(
        @Header("Authorization") idToken: String,
        @Body body: FileUploadUrlRequestBodyDto
    ): FileUploadUrlResponseDto

    @PUT
    suspend fun putUrl(
        @HeaderMap headers: Map<String, String>,
        @Url uploadUrl: String,
        @Body requestBody: RequestBody
    ): Response<Void?>

    @POST("mobile/posting/v5/comment")
    suspend fun createComment(
        @Header("Authorization") idToken: String,
        @Body createCommentRequestBodyDto: CreateCommentRequestBodyDto
    ): SingleCommentDto

    @GET("mobile/story/v5/comment")
    suspend fun getComment(
        @Header("Authorization") idToken: String,
        @Query("commentId") commentId: Long
    ): SingleCommentDto

    /**
     * Returns Response<Void?>, so a failed delete shows up as a non-2xx code on the result instead
     * of as an exception.
     */
    @DELETE("mobile/posting/v5/comment")
    suspend fun deleteComment(
        @Header("Authorization") idToken: String,
        @Query("commentId") commentId: Long
    ): Response<Void?>

    @DELETE("mobile/posting/v5/story")
    suspend fun deleteStory(
        @Header("Authorization") idToken: String,
        @Query("storyId") storyId: Long
    ): Response<Void?>

    /**
     * Follow and unfollow return a FollowUserResponseDto, while block and unblock return only a
     * Response; all four pass the host as the hostId query.
     */
    @POST("mobile/v4/friend/host:follow")
    suspend fun followHost(
        @Header("Authorization") idToken: String,
        @Query("hostId") hostId: Long
    ): FollowUserResponseDto

    @POST("mobile/v4/friend/host:unfollow")
    suspend fun unfollowHost(
        @Header("Authorization") idToken: String,
        @Query("hostId") hostId: Long
    ): FollowUserResponseDto

    @POST("mobile/v4/friend/host:block")
    suspend fun blockHost(
        @Header("Authorization") idToken: String,
        @Query("hostId") hostId: Long
    ): Response<Void?>

    /**
     * The argument is named followingHostId but is sent as the hostId query parameter, like the
     * other host calls.
     */
    @POST("mobile/v4/friend/host:unblock")
    suspend fun unblockHost(
        @Header("Authorization") idToken: String,
        @Query("hostId") followingHostId: Long
    ): Response<Unit?>

    /**
     * Both reaction calls use PUT, with the target id in the query and the reaction in the JSON
     * body.
     */
    @PUT("mobile/story/v5/story/reaction")
    suspend fun reactToStory(
        @Header("Authorization") idToken: String,
        @Query("storyId") storyId: Long,
        @Body requestBody: ReactionRequestBodyDto
    ): Response<Void?>

    @PUT("mobile/story/v5/comment/reaction")
    suspend fun reactToComment(
        @Header("Authorization") idToken: String,
        @Query("commentId") commentId: Long,
        @Body requestBody: ReactionCommentRequestBodyDto
    ): Response<Unit?>

    /**
     * The feed, hashtag and search listings all return StoryListDto and take a nullable cursor
     * that is left out of the URL when null.
     */
    @GET("mobile/v4/user/story:index")
    suspend fun getUserStories(
        @Header("Authorization") idToken: String,
        @Query("limit") limit: Int,
        @Query("userId") userId: Long,
        @Query("cursor") cursor: String?
    ): StoryListDto

    @GET("mobile/feed/v5/trend/story:index")
    suspend fun getTrendStories(
        @Header("Authorization") idToken: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?
    ): StoryListDto

    @GET("mobile/feed/v5/news/story:index")
    suspend fun getNewsStories(
        @Header("Authorization") idToken: String,
        @Query("category") category: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?
    ): StoryListDto

    @GET("mobile/feed/v5/follow/story:index")
    suspend fun getFollowingStories(
        @Header("Authorization") idToken: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?
    ): StoryListDto

    @GET("mobile/ner/v6/story:index")
    suspend fun getNerStories(
        @Header("Authorization") idToken: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?
    ): StoryListDto

    @GET("mobile/v4/hashtag/story:index")
    suspend fun getHashtagStories(
        @Header("Authorization") idToken: String,
        @Query("limit") limit: Int,
        @Query("hashtag") query: String,
        @Query("cursor") cursor: String?
    ): StoryListDto

    @GET("mobile/v4/explore/search/story:index")
    suspend fun searchStories(
        @Header("Authorization") idToken: String,
        @Query("limit") limit: Int,
        @Query("query") query: String,
        @Query("cursor") cursor: String?
    ): StoryListDto

    /**
     * path is inserted right after v4 without encoding, so it must start with a slash: "/s/9"
     * gives mobile/link/v4/s/9. Query map values are also sent unencoded, so the caller must
     * percent-encode them.
     */
    @GET("mobile/link/v4{path}")
    suspend fun getDeepLink(
        @Header("Authorization") idToken: String,
        @Path("path", encoded = true) path: String,
        @QueryMap(encoded = true) queries: Map<String, String>
    ): DeepLinkActionDto

    /**
     * Both social searches POST a SocialRequestBodyDto, while limit and cursor travel in the query
     * string.
     */
    @POST("mobile/posting/v5/mention:search")
    suspend fun searchMentions(
        @Header("Authorization") idToken: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
        @Body requestBody: SocialRequestBodyDto
    ): SearchMentionResponseDto

    @POST("mobile/posting/v5/hashtag:search")
    suspend fun searchHashtags(
        @Header("Authorization") idToken: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
        @Body requestBody: SocialRequestBodyDto
    ): SearchHashtagResponseDto

    @GET("mobile/v4/setting/me")
    suspend fun getSettings(
        @Header("Authorization") idToken: String,
    ): SettingMeDto
}
