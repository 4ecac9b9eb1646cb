/*
 * Retrofit endpoints for a user's profile page, paged story list, and follow, unfollow, block and
 * unblock actions. Every call is a suspend function that sends the nullable token in the
 * Authorization header.
 */
package story.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
    /**
     * Returns the profile together with a first page of stories, capped by storyLimit.
     */
    @GET("mobile/v4/user/page")
    suspend fun getUserPage(
        @Header("Authorization") token: String?,
        @Query("storyLimit") limit: Int,
        @Query("userId") userId: Long,
    ): UserPageDto

    /**
     * Fetches a further page of stories. A null cursor leaves the query parameter out, as Retrofit
     * does for null Query values.
     */
    @GET("mobile/v4/user/story:list")
    suspend fun getStoryList(
        @Header("Authorization") token: String?,
        @Query("limit") limit: Int,
        @Query("userId") userId: Long,
        @Query("cursor") cursor: String?,
    ): StoryListDto

    @POST("mobile/v4/friend/host:follow")
    suspend fun followHost(
        @Header("Authorization") token: String?,
        @Query("hostId") hostId: Long,
    ): FollowUserResponseDto

    @POST("mobile/v4/friend/host:unfollow")
    suspend fun unfollowHost(
        @Header("Authorization") token: String?,
        @Query("hostId") hostId: Long,
    ): FollowUserResponseDto

    /**
     * Block and unblock return only the raw Response, so callers judge success from its status
     * rather than from a body.
     */
    @POST("mobile/v4/friend/host:block")
    suspend fun blockHost(
        @Header("Authorization") token: String?,
        @Query("hostId") hostId: Long,
    ): Response<Void>

    @POST("mobile/v4/friend/host:unblock")
    suspend fun unblockHost(
        @Header("Authorization") token: String?,
        @Query("hostId") hostId: Long,
    ): Response<Unit>
}
