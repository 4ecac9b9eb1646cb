/*
 * Wraps RadioV4Api in cold flows: each collection reads the current auth token, makes one request
 * on Dispatchers.IO and emits a single value.
 */
package story2

import app.model2.ReactionType
import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import imageupload.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import tw.welvivel.common.exceptions.NotLoginException

class RadioV4RepositoryImpl: RadioV4Repository {
    private val api = ServiceFactory.MultipartApiFactory().create(RadioV4Api::class.java)
    private val userInfoUtils: AuthTokenProvider = AuthProviderHolder.factory.getInstance().authProvider
    override fun getStoryPage(storyId: Long): Flow<StoryResponse> = flow {
        // A null token fails the flow with NotLoginException before any request is sent; HTTP
        // errors from the suspend call also surface as flow exceptions.
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        val response = api.getStoryPage(token, storyId)
        emit(response)
    }.flowOn(Dispatchers.IO)

    override fun reactToStory(
        storyId: Long,
        reaction: ReactionType
    ): Flow<Boolean> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        // Only the reaction's value string is placed in the request body.
        val response = api.postReaction(token, storyId, ReactionRequestBodyDto(reaction.value))
        // Unlike getStoryPage, a non-2xx reply emits false rather than failing the flow.
        emit(response.isSuccessful)
    }.flowOn(Dispatchers.IO)
}
