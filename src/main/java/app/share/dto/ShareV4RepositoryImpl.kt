/*
 * Implements the share repository over a remote API. Each method returns a cold Flow that, once
 * collected, reads the auth token, calls one ShareApi endpoint and emits its single result. flowOn
 * moves that work onto Dispatchers.Default. A missing token throws NotLoginException inside the
 * flow, so the collector sees it as an error, not the caller. Every new collection repeats the
 * request.
 */
package app.share.dto

import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import imageupload.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import tw.welvivel.common.exceptions.NotLoginException

/**
 * Remote API implement of [ShareV4Repository]
 *
 * @property userInfoUtils
 * @property api
 */
internal class ShareV4RepositoryImpl : ShareV4Repository {

    /**
     * The provider is fetched once when the class is built, but the token is read again on each
     * collection.
     */
    private val userInfoUtils: AuthTokenProvider = AuthProviderHolder.factory.getInstance().authProvider

    private val api: ShareApi = ServiceFactory.MultipartApiFactory().create(ShareApi::class.java)

    /**
     * Emits only the rooms list, not the whole response wrapper.
     */
    override fun getShareRoomList(): Flow<List<ShareRoomDto>> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        api.listRooms(token, 50).also { emit(it.rooms) }
    }.flowOn(Dispatchers.Default)

    /**
     * The returned meta carries cursor and isEnd, so a caller can pass that cursor back here for
     * the next batch.
     */
    override fun getShareChatUsers(cursor: String): Flow<ShareChatUserListDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        api.listUsers(token, 50, cursor).also { emit(it) }
    }.flowOn(Dispatchers.Default)

    override fun searchChatUsers(query: String): Flow<ShareChatSearchListDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        // Arguments go in a different order from listUsers: the query comes before 50.
        api.searchUsers(token, query, 50).also { emit(it) }
    }.flowOn(Dispatchers.Default)

    override fun getShareStory(id: Long): Flow<ShareStoryWrapperDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        api.getStory(token, id).also { emit(it) }
    }.flowOn(Dispatchers.Default)

    override fun getShareUser(id: Long): Flow<ShareUserWrapperDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        api.getUser(token, id).also { emit(it) }
    }.flowOn(Dispatchers.Default)

    override fun getShareHashTag(hashtag: String): Flow<ShareHashTagWrapperDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        api.getHashtag(token, hashtag).also { emit(it) }
    }.flowOn(Dispatchers.Default)

    override fun getShareComment(hashtagId: Long, commentId: Long): Flow<ShareCommentWrapperDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        api.getComment(token, hashtagId, commentId).also { emit(it) }
    }.flowOn(Dispatchers.Default)
}
