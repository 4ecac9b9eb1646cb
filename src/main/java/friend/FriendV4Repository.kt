/*
 * Exposes each friend endpoint as a Flow that takes no token parameter, so callers never pass
 * credentials themselves.
 */
package friend

import kotlinx.coroutines.flow.Flow

interface FriendV4Repository {
    fun getSetting(): Flow<SettingDto>

    /**
     * @param type relation filter for the hosts list
     * */
    fun getHostList(cursor: String, type: FollowerType?): Flow<HostListDto>

    fun getHashtagList(cursor: String): Flow<HashtagListDto?>

    fun getPage(): Flow<PageDto?>

    fun followHost(hostId: Long): Flow<FollowHostDto>

    /**
     * Only the privacy flag can be changed through this method, and no response body is exposed,
     * only a nullable flag.
     */
    fun updateSetting(isPrivate: Boolean): Flow<Boolean?>

    fun blockHost(hostId: Long): Flow<BlockHostDto>
    /**
     * @param type relation filter for the followers list
     * */
    fun getFollowerList(cursor: String, type: FollowerType?): Flow<FollowerListDto>

    fun unfollowHost(hostId: Long): Flow<UnfollowHostDto>

    fun approveFollower(followerId: Long): Flow<ApproveFollowerDto>

    fun removeFollower(followerId: Long): Flow<RemoveFollowerDto>

    fun unblockHost(hostId: Long): Flow<UnblockHostDto>
}
