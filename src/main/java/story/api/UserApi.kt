package story.api

import retrofit2.Response as z_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

/**
 * Every call takes a nullable token, sent under the name Authorization.
 */
interface UserApi {
    /**
     * Returns the profile together with its stories and their paging state.
     */
    @f_2("mobile/v4/user/page")
    suspend fun getUserPage(
        @i_2("Authorization") token: String?,
        @t_2("storyLimit") limit: Int,
        @t_2("userId") userId: Long,
    ): UserPageDto

    /**
     * cursor is nullable. The response's meta holds the next paging state.
     */
    @f_2("mobile/v4/user/story:list")
    suspend fun getStoryList(
        @i_2("Authorization") token: String?,
        @t_2("limit") limit: Int,
        @t_2("userId") userId: Long,
        @t_2("cursor") cursor: String?,
    ): StoryListDto

    @o_2("mobile/v4/friend/host:follow")
    suspend fun followHost(
        @i_2("Authorization") token: String?,
        @t_2("hostId") hostId: Long,
    ): FollowUserResponseDto

    @o_2("mobile/v4/friend/host:unfollow")
    suspend fun unfollowHost(
        @i_2("Authorization") token: String?,
        @t_2("hostId") hostId: Long,
    ): FollowUserResponseDto

    /**
     * Block and unblock return a wrapped empty body, unlike follow calls, which return the
     * relation.
     */
    @o_2("mobile/v4/friend/host:block")
    suspend fun blockHost(
        @i_2("Authorization") token: String?,
        @t_2("hostId") hostId: Long,
    ): z_2<Void>

    @o_2("mobile/v4/friend/host:unblock")
    suspend fun unblockHost(
        @i_2("Authorization") token: String?,
        @t_2("hostId") hostId: Long,
    ): z_2<Unit>
}
