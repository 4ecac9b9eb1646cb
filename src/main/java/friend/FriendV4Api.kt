/*
 * Declares the Retrofit endpoints for the friend feature: reading and patching the setting,
 * cursor-paged host, follower and hashtag lists, and single actions on one host or follower id.
 * Every call passes the token as the raw Authorization header value. The suspend methods that
 * return a DTO throw a Retrofit exception on a non-success status instead of returning a value.
 */
package friend

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface FriendV4Api {

    @GET("mobile/v4/friend/setting")
    suspend fun getSetting(
        @Header("Authorization") token: String,
    ): SettingDto

    @GET("mobile/v4/friend/page")
    suspend fun getPage(
        @Header("Authorization") token: String,
        @Query("hostLimit") hostLimit: Int,
        @Query("hashtagLimit") hashtagLimit: Int,
    ): PageDto

    /**
     * Retrofit skips a null query value, so a null relation sends no relation parameter, while the
     * cursor is always sent.
     */
    @GET("mobile/v4/friend/host:list")
    suspend fun getHostList(
        @Header("Authorization") token: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String,
        @Query("relation") relation: String?,
    ): HostListDto

    @POST("mobile/v4/friend/follower:approve")
    suspend fun approveFollower(
        @Header("Authorization") token: String,
        @Query("followerId") followerId: Long,
    ): ApproveFollowerDto

    @POST("mobile/v4/friend/host:follow")
    suspend fun followHost(
        @Header("Authorization") token: String,
        @Query("hostId") hostId: Long,
    ): FollowHostDto

    @POST("mobile/v4/friend/host:unfollow")
    suspend fun unfollowHost(
        @Header("Authorization") token: String,
        @Query("hostId") hostId: Long,
    ): UnfollowHostDto

    @POST("mobile/v4/friend/follower:remove")
    suspend fun removeFollower(
        @Header("Authorization") token: String,
        @Query("followerId") followerId: Long,
    ): RemoveFollowerDto

    @POST("mobile/v4/friend/host:unblock")
    suspend fun unblockHost(
        @Header("Authorization") token: String,
        @Query("hostId") hostId: Long,
    ): UnblockHostDto

    /**
     * Same paging shape as getHostList: the cursor is always sent and a null relation is left out
     * of the query.
     */
    @GET("mobile/v4/friend/follower:list")
    suspend fun getFollowerList(
        @Header("Authorization") token: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String,
        @Query("relation") relation: String?,
    ): FollowerListDto

    /**
     * Returns Response<Unit> instead of a body, so a non-success status does not throw here and
     * the caller must read the status itself.
     */
    @PATCH("mobile/v4/friend/setting")
    suspend fun updateSetting(
        @Header("Authorization") token: String,
        @Body setting: SettingRequest,
    ): Response<Unit>

    @POST("mobile/v4/friend/host:block")
    suspend fun blockHost(
        @Header("Authorization") token: String,
        @Query("hostId") hostId: Long,
    ): BlockHostDto

    /**
     * Cursor-paged like the host and follower lists but has no relation filter.
     */
    @GET("mobile/v4/friend/hashtag/hashtag:list")
    suspend fun getHashtagList(
        @Header("Authorization") token: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String,
    ): HashtagListDto
}
