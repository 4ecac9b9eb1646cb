package story2

import retrofit2.Response as z_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Query as t_2

/**
 * Both calls take the token as the Authorization header and storyId as a separate parameter.
 */
interface RadioV4Api {
    @f_2("mobile/v4/radio/page")
    suspend fun getStoryPage(
        @i_2("Authorization") token: String,
        @t_2("storyId") storyId: Long,
    ): StoryResponse

    @p_2("mobile/v4/radio/story/reaction")
    suspend fun postReaction(
        @i_2("Authorization") token: String,
        @t_2("storyId") storyId: Long,
        @a_2 body: ReactionRequestBodyDto
    ): z_2<Void>
}
