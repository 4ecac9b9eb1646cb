/*
 * Declares a Retrofit interface of suspend GET calls for sharing: user search, paged user lists,
 * recent chat rooms, and cards for a story, comment, user or hashtag. Each call sends the caller's
 * Authorization header value unchanged and returns the response body deserialized into a wrapper
 * DTO.
 */
package app.share.dto

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ShareApi {

    @GET("mobile/share/v4/chat/user:search")
    suspend fun searchUsers(
        @Header("Authorization") token: String,
        @Query("query") query: String,
        @Query("limit") limit: Int,
    ): ShareChatSearchListDto

    /**
     * The cursor is a non-null String, so every call must pass one, and the caller keeps the
     * paging state.
     */
    @GET("mobile/share/v4/chat/user:list")
    suspend fun listUsers(
        @Header("Authorization") token: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String,
    ): ShareChatUserListDto

    @GET("mobile/share/v4/card/story")
    suspend fun getStory(
        @Header("Authorization") token: String,
        @Query("storyId") storyId: Long
    ): ShareStoryWrapperDto

    /**
     * Both ids are required, and the reply holds the comment card together with a story card.
     */
    @GET("mobile/share/v4/card/comment")
    suspend fun getComment(
        @Header("Authorization") token: String,
        @Query("storyId") storyId: Long,
        @Query("commentId") commentId: Long
    ): ShareCommentWrapperDto

    @GET("mobile/share/v4/chat/room:list")
    suspend fun listRooms(
        @Header("Authorization") token: String,
        @Query("limit") limit: Int
    ): ShareRoomListDto

    @GET("mobile/share/v4/card/user")
    suspend fun getUser(
        @Header("Authorization") token: String,
        @Query("userId") userId: Long
    ): ShareUserWrapperDto

    @GET("mobile/share/v4/card/hashtag")
    suspend fun getHashtag(
        @Header("Authorization") token: String,
        @Query("hashtag") hashtag: String
    ): ShareHashTagWrapperDto
}
