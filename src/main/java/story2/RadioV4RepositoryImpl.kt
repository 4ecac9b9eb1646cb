package story2

import app.model2.ReactionType
import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import recaptcha.u0_2
import el.a1_2
import el.d_2
import imageupload.ServiceFactory
import k.b_2
import tw.welvivel.common.exceptions.NotLoginException

class RadioV4RepositoryImpl: RadioV4Repository {
    /**
     * Created once per repository instance and shared by both calls.
     */
    private val api = ServiceFactory.MultipartApiFactory().create(RadioV4Api::class.java)
    private val userInfoUtils: AuthTokenProvider = AuthProviderHolder.getInstance().authProvider
    override fun getStoryPage(storyId: Long): d_2<StoryResponse> {
        return b_2.t(a1_2<StoryResponse> {
            // Throws NotLoginException before any request is made when no auth token is available.
            val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
            val response = api.getStoryPage(token, storyId)
            i(response)
        }, u0_2.d)
    }

    override fun reactToStory(
        storyId: Long,
        reaction: ReactionType
    ): d_2<Boolean> {
        return b_2.t(a1_2<Boolean> {
            val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
            // Only the reaction's emoji string is placed in the request body.
            val response = api.postReaction(token, storyId, ReactionRequestBodyDto(reaction.emoji))
            i(response.a())
        }, u0_2.d)
    }
}
