/*
 * Retrofit endpoint that fetches a user's page, sending the Authorization header, a story limit
 * and the user id, and parses the body into UserPageDto.
 */
package user.detail

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface UserApi {
    @GET("mobile/v4/user/page")
    suspend fun getUserPage(
        @Header("Authorization") token: String,
        @Query("storyLimit") storyLimit: Int,
        @Query("userId") userId: Long,
    ): UserPageDto
}
