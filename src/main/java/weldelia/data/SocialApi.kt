/*
 * Retrofit declaration of two POST search endpoints with the same inputs: an Authorization header,
 * limit and cursor query parameters, and a JSON body with the query text. Both are suspend
 * functions, so callers must run in a coroutine.
 */
package weldelia.data

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SocialApi {
    /**
     * cursor is nullable. WeldeLiaRepository always passes null here.
     */
    @POST("mobile/posting/v5/hashtag:search")
    suspend fun searchHashtag(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
        @Body body: SocialRequestBodyDto
    ): SearchHashtagResponseDto

    /**
     * Same inputs as searchHashtag, but the response lists users rather than hashtags.
     */
    @POST("mobile/posting/v5/mention:search")
    suspend fun searchMention(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
        @Body body: SocialRequestBodyDto
    ): SearchMentionResponseDto
}
