/*
 * Implements the repository by wrapping each FriendV4Api call in a cold flow that reads the auth
 * token when collected, calls the endpoint once, emits that single result and completes. Because
 * the token lookup runs inside the flow, a missing token throws NotLoginException to the collector
 * rather than when the method is called. Collecting the same flow again repeats the lookup and the
 * request. flowOn(Dispatchers.IO) runs that work, and any exception it raises, off the collector's
 * dispatcher.
 */
package friend

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import imageupload.ServiceFactory
import tw.welvivel.common.exceptions.NotLoginException

class FriendV4RepositoryImpl : FriendV4Repository {

    /**
     * Resolved once at construction, but read inside each flow, so a token that changes later is
     * picked up on the next collection.
     */
    private val userInfoUtils: AuthTokenProvider = AuthProviderHolder.factory.getInstance().authProvider
    /**
     * Built once per repository instance and shared by every method.
     */
    private val api: FriendV4Api = ServiceFactory.MultipartApiFactory().create(FriendV4Api::class.java)

    override fun getSetting() = flow {
        emit(
            api.getSetting(
                token = userInfoUtils.getAuthToken() ?: throw NotLoginException(),
            )
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Page size is fixed at 50; relation carries the enum constant's name, and a null type leaves
     * the parameter out.
     */
    override fun getHostList(cursor: String, type: FollowerType?) = flow {
        emit(
            api.getHostList(
                token = userInfoUtils.getAuthToken() ?: throw NotLoginException(),
                limit = 50,
                cursor = cursor,
                relation = type?.name,
            )
        )
    }.flowOn(Dispatchers.IO)

    override fun getHashtagList(cursor: String) = flow {
        emit(
            api.getHashtagList(
                token = userInfoUtils.getAuthToken() ?: throw NotLoginException(),
                limit = 50,
                cursor = cursor,
            )
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Sends zero for both limits, unlike the fixed 50 used by the paged list methods.
     */
    override fun getPage() = flow {
        emit(
            api.getPage(
                token = userInfoUtils.getAuthToken() ?: throw NotLoginException(),
                hostLimit = 0,
                hashtagLimit = 0,
            )
        )
    }.flowOn(Dispatchers.IO)

    override fun followHost(hostId: Long) = flow {
        emit(
            api.followHost(
                token = userInfoUtils.getAuthToken() ?: throw NotLoginException(),
                hostId = hostId,
            )
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The field mask names only isPrivate next to the new value; the flow emits isSuccessful, so
     * an HTTP error status yields false while a network failure or missing token still throws.
     */
    override fun updateSetting(isPrivate: Boolean) = flow {
        emit(
            api.updateSetting(
                token = userInfoUtils.getAuthToken() ?: throw NotLoginException(),
                setting = SettingRequest(
                    fieldMask = listOf("isPrivate"),
                    isPrivate = isPrivate,
                ),
            ).isSuccessful
        )
    }.flowOn(Dispatchers.IO)

    override fun blockHost(hostId: Long) = flow {
        emit(
            api.blockHost(
                token = userInfoUtils.getAuthToken() ?: throw NotLoginException(),
                hostId = hostId,
            )
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Same request as getHostList: 50 per page, the cursor passed through, and a null type sending
     * no relation.
     */
    override fun getFollowerList(cursor: String, type: FollowerType?) = flow {
        emit(
            api.getFollowerList(
                token = userInfoUtils.getAuthToken() ?: throw NotLoginException(),
                limit = 50,
                cursor = cursor,
                relation = type?.name,
            )
        )
    }.flowOn(Dispatchers.IO)

    override fun unfollowHost(hostId: Long) = flow {
        emit(
            api.unfollowHost(
                token = userInfoUtils.getAuthToken() ?: throw NotLoginException(),
                hostId = hostId,
            )
        )
    }.flowOn(Dispatchers.IO)

    override fun approveFollower(followerId: Long) = flow {
        emit(
            api.approveFollower(
                token = userInfoUtils.getAuthToken() ?: throw NotLoginException(),
                followerId = followerId,
            )
        )
    }.flowOn(Dispatchers.IO)

    override fun removeFollower(followerId: Long) = flow {
        emit(
            api.removeFollower(
                token = userInfoUtils.getAuthToken() ?: throw NotLoginException(),
                followerId = followerId,
            )
        )
    }.flowOn(Dispatchers.IO)

    override fun unblockHost(hostId: Long) = flow {
        emit(
            api.unblockHost(
                token = userInfoUtils.getAuthToken() ?: throw NotLoginException(),
                hostId = hostId,
            )
        )
    }.flowOn(Dispatchers.IO)
}
