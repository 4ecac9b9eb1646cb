/*
 * Retrofit service for a user's page and that user's story list. Both are suspend calls that send
 * the caller-supplied Authorization header as given.
 */
package app.profile.data

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface UserPageApi {

    /**
     * This call takes no user ID, and storyLimit is sent as the storyLimit query parameter.
     */
    @GET("mobile/v4/user/page")
    suspend fun getUserPage(
        @Header("Authorization")
        authorization: String,
        @Query("storyLimit")
        storyLimit: Int,
    ): UserPageDto

    /**
     * limit, userId and cursor are sent as query parameters to page through one user's stories.
     */
    @GET("mobile/v4/user/story:list")
    suspend fun listUserStories(
        @Header("Authorization")
        authorization: String,
        @Query("limit")
        limit: Int,
        @Query("userId")
        userId: Long,
        @Query("cursor")
        cursor: String,
    ): StoryListDto
}
