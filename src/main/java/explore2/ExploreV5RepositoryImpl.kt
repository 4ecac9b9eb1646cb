package explore2

import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import imageupload.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import tw.welvivel.common.exceptions.NotLoginException

/**
 * These flows are cold: the token is read and the request sent on each collection, not at call
 * time.
 */
internal class ExploreV5RepositoryImpl : ExploreV5Repository {
    /**
     * The provider is captured once; this instance keeps using it.
     */
    private val userInfoUtils: AuthTokenProvider = AuthProviderHolder.get().authProvider
    private val api = ServiceFactory.MultipartApiFactory().create(ExploreV5Api::class.java)
    override fun getTrendUserList() = flow {
        // With no token, the flow fails with NotLoginException before any request.
        val token = userInfoUtils.authToken() ?: throw NotLoginException()
        // An empty cursor requests the first page of 50.
        emit(api.getExploreUserList(token, 50, ""))
    }.flowOn(Dispatchers.IO)

    /**
     * This is the same call as getTrendUserList, paged by the caller's cursor.
     */
    override fun getHashtagStories(cursor: String): Flow<ExploreUserListDto> = flow {
        val token = userInfoUtils.authToken() ?: throw NotLoginException()
        emit(api.getExploreUserList(token, 50, cursor))
    }.flowOn(Dispatchers.IO)

    override fun getSearchStoryList(cursor: String, query: String): Flow<StorySearchResultDto> = flow {
        val token = userInfoUtils.authToken() ?: throw NotLoginException()
        emit(
            api.searchStoryList(
                authorization = token,
                limit = 50,
                cursor = cursor,
                query = query
            )
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The caller sets the limit; the other searches fix it at 50.
     */
    override fun getSearchUserList(limit: Int, cursor: String, query: String) = flow {
        val token = userInfoUtils.authToken() ?: throw NotLoginException()
        emit(api.searchUserList(authorization = token, limit = limit, cursor = cursor, query = query))
    }.flowOn(Dispatchers.IO)

    override fun getSearchHashtagList(cursor: String, query: String): Flow<HashtagSearchResultDto> =
        flow {
            val token = userInfoUtils.authToken() ?: throw NotLoginException()
            emit(
                api.searchHashtagList(
                    authorization = token,
                    limit = 50,
                    cursor = cursor,
                    query = query
                )
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The first page holds 15 users, not 50.
     */
    override fun getExploreUsers(): Flow<ExploreUserListDto?> = flow {
        val token = userInfoUtils.authToken() ?: throw NotLoginException()
        emit(api.getExploreUserList(token, 15, ""))
    }.flowOn(Dispatchers.IO)
}
