/*
 * Retrofit service for mention and hashtag search, single-story fetch and the current user's
 * settings; every call is a suspend function taking the Authorization header value as given.
 */
package app.story.dto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface PostApi {

    /**
     * Both search endpoints POST the query in the body and page with limit and an optional cursor
     * query parameter; Retrofit leaves out a null cursor.
     */
    @POST("mobile/posting/v5/mention:search")
    suspend fun searchMention(
        @Header("Authorization")
        token: String,
        @Query("limit")
        limit: Int,
        @Query("cursor")
        cursor: String?,
        @Body
        body: SocialRequestBodyDto,
    ): SearchMentionResponseDto

    @POST("mobile/posting/v5/hashtag:search")
    suspend fun searchHashtag(
        @Header("Authorization")
        token: String,
        @Query("limit")
        limit: Int,
        @Query("cursor")
        cursor: String?,
        @Body
        body: SocialRequestBodyDto,
    ): SearchHashtagResponseDto

    @GET("mobile/posting/v5/story")
    suspend fun fetchStory(
        @Header("Authorization")
        token: String,
        @Query("storyId")
        storyId: Long,
    ): SingleStoryDto

    @GET("mobile/v4/setting/me")
    suspend fun fetchSettingMe(
        @Header("Authorization")
        token: String,
    ): SettingMeDto
}
