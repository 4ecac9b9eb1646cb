/*
 * Declares Retrofit calls for fetching a radio story page and sending a reaction, both keyed by
 * story id.
 */
package story2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query

interface RadioV4Api {
    @GET("mobile/v4/radio/page")
    suspend fun getStoryPage(
        @Header("Authorization") token: String,
        @Query("storyId") storyId: Long,
    ): StoryResponse

    /**
     * Response<Void> keeps the HTTP status readable when the reply carries no body.
     */
    @PUT("mobile/v4/radio/story/reaction")
    suspend fun postReaction(
        @Header("Authorization") token: String,
        @Query("storyId") storyId: Long,
        @Body body: ReactionRequestBodyDto
    ): Response<Void>
}
