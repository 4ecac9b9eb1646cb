/*
 * Exposes explore and search data as cold flows that do nothing until collected and redo their
 * work on each collection. Methods that call the API directly read the auth token, throw
 * NotLoginException when it is null, and emit the one response. The story methods and
 * getExploreHashtags instead pass their collector, a page size and a cursor to
 * emitExploreStoryList or emitExploreHashtagList. flowOn moves the token lookup and the request
 * onto Dispatchers.IO, while emitted values reach the collector in its own context.
 */
package explore2

import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import imageupload.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import tw.welvivel.common.exceptions.NotLoginException

internal class ExploreV5RepositoryImpl : ExploreV5Repository {
    /**
     * Resolved once when the repository is built, but the token itself is read on each collection,
     * so a later login is picked up.
     */
    internal val userInfoUtils: AuthTokenProvider = AuthProviderHolder.factory.getInstance().authProvider
    internal val api = ServiceFactory.MultipartApiFactory().create(ExploreV5Api::class.java)
    override fun getExploreStories(): Flow<ExploreStoryListDto> = flow {
        // With no token, the flow fails with NotLoginException before any request.
        // An empty cursor requests the first page of 50.
        emitExploreStoryList(this, 50, "")
    }.flowOn(Dispatchers.IO)

    /**
     * This is the same call as getExploreStories, paged by the caller's cursor.
     */
    override fun getHashtagStories(cursor: String): Flow<ExploreStoryListDto> = flow {
        emitExploreStoryList(this, 50, cursor)
    }.flowOn(Dispatchers.IO)

    override fun searchStories(cursor: String, query: String): Flow<SearchStoryListDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        emit(
            api.searchStoryList(
                auth = token,
                limit = 50,
                cursor = cursor,
                query = query
            )
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The only method here that takes the page size from the caller; the others fix it at 50, or
     * at 15 for explore users.
     */
    override fun searchUsers(limit: Int, cursor: String, query: String) = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        emit(api.searchUserList(auth = token, limit = limit, cursor = cursor, query = query))
    }.flowOn(Dispatchers.IO)

    override fun searchHashtags(cursor: String, query: String): Flow<SearchHashtagDto> =
        flow {
            val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
            emit(
                api.searchHashtagList(
                    auth = token,
                    limit = 50,
                    cursor = cursor,
                    query = query
                )
            )
        }.flowOn(Dispatchers.IO)

    override fun getExploreUsers(): Flow<ExploreUserDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        emit(api.getExploreUserList(token, 15, ""))
    }.flowOn(Dispatchers.IO)

    override fun getExploreHashtags(): Flow<ExploreHashtagDto> = flow {
        emitExploreHashtagList(this, 50, "")
    }.flowOn(Dispatchers.IO)
}
