/*
 * Loads story settings, news, reactions, social lists and comments from the remote StoryService,
 * and sends setting and reaction updates. Every method returns a cold Flow. Each time that Flow is
 * collected, it reads the current auth token, throws NotLoginException if there is none, makes one
 * request and emits the result. flowOn(Dispatchers.IO) moves the token lookup and the request onto
 * the IO dispatcher. The token provider and the service instance are created once per repository
 * and shared by all calls.
 */
package app.story.remote

import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import imageupload.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import tw.welvivel.common.exceptions.NotLoginException

/**
 * The repository used to request data from Remote Source.
 * It's responsible to initialize the Service interface instance and provide the respective values of parameters based on the current context.
 *
 * @property userInfoUtils Provides the token of the logged-in user.
 * @property api Service interface instance used to make the requests.
 */
class StoryV5RepositoryImpl : StoryLocalSource {

    /**
     * Only the provider is cached here. The token itself is read inside each flow, so a login
     * after construction is picked up on the next collection.
     */
    private val userInfoUtils: AuthTokenProvider =  AuthProviderHolder.factory.getInstance().authProvider
    private val api: StoryService = ServiceFactory
            .MultipartApiFactory()
            .create(StoryService::class.java)

    override fun getSettings(): Flow<StorySettingDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        emit(api.getSetting(token))
    }.flowOn(Dispatchers.IO)

    override fun getNewsList(storyId: Long, cursor: String?): Flow<NewsListDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        // The page size is fixed at 50, and the cursor is passed on unchanged for paging.
        emit(api.getNews(token, storyId, 50, cursor))
    }.flowOn(Dispatchers.IO)

    override fun getEmojiList(storyId: Long, emoji: String, cursor: String?): Flow<EmojiListDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        emit(api.getReactions(token, storyId, emoji, 50, cursor))
    }.flowOn(Dispatchers.IO)

    override fun observeComments(commentId: Long, cursor: String?): Flow<CommentsDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        // The null and "createAt" arguments are fixed values that callers of this method cannot
        // change.
        emit(api.getComments(token, commentId, 50, cursor,null,"createAt"))
    }.flowOn(Dispatchers.IO)

    /**
     * This is a partial update: only non-null arguments are set, and their names are added to
     * fieldMask. For example, updateFlags(true, null) sends isPrivate = true with the mask
     * [isPrivate]. myReaction feeds isPrivate and state feeds autoTranslate.
     */
    override fun updateFlags(myReaction: Boolean?, state: Boolean?) = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        val requestBody = UpdateSettingDto()
        myReaction?.let {
            requestBody.isPrivate = it
            requestBody.fieldMask.add("isPrivate")
        }
        state?.let {
            requestBody.autoTranslate = it
            requestBody.fieldMask.add("autoTranslate")
        }
        val response = api.updateSetting(token, requestBody)
        // Emits only the success flag. The response body is not read.
        emit(response.isSuccessful)
    }.flowOn(Dispatchers.IO)

    override fun getComment(storyId: Long) = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()

        emit(api.getComment(token, storyId))
    }.flowOn(Dispatchers.IO)


    override fun getSocialList(storyId: Long, cursor: String?): Flow<SocialListDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        emit(api.getSocial(token, storyId, 50, cursor))
    }.flowOn(Dispatchers.IO)

    override fun reactionComment(storyId: Long,isLiked: Boolean): Flow<Boolean> = flow{
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        val param= ReactionCommentRequestBodyDto(isLiked)
        val response= api.reactToComment(token,storyId,param)
        // Like updateFlags, this emits whether the request succeeded rather than any returned
        // data.
        emit(response.isSuccessful)
    }.flowOn(Dispatchers.IO)


}
