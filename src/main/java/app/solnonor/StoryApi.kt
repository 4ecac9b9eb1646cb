/*
 * Retrofit declarations for two suspending GET calls; both send the key as the Authorization
 * header and the id as a query parameter.
 */
package app.solnonor

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface StoryApi
{

    @GET("mobile/ner/v6/page")
    suspend fun loadPage(
        @Header("Authorization") apiKey: String,
        @Query("nerId") nerId: Long,
        @Query("storyLimit") storyLimit: Int
    ): PageDto

    // Cursor is a required, non-null query value on every request.
    @GET("mobile/ner/v6/story:list")
    suspend fun loadStories(
        @Header("Authorization") apiKey: String,
        @Query("nerId") nerId: Long,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String
    ): StoryListDto

}
