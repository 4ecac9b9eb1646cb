package app.share.dto

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Query as t_2

/**
 * Every call is suspend, so it must run in a coroutine, and each takes the token as its first
 * argument.
 */
interface ShareApi {

    @f_2("mobile/share/v4/chat/user:search")
    suspend fun searchUsers(
        @i_2("Authorization") token: String,
        @t_2("query") query: String,
        @t_2("limit") limit: Int,
    ): ShareChatSearchListDto

    /**
     * cursor is a non-null String, so callers must always pass a value.
     */
    @f_2("mobile/share/v4/chat/user:list")
    suspend fun listUsers(
        @i_2("Authorization") token: String,
        @t_2("limit") limit: Int,
        @t_2("cursor") cursor: String,
    ): ShareChatUserListDto

    @f_2("mobile/share/v4/card/story")
    suspend fun getStory(
        @i_2("Authorization") token: String,
        @t_2("storyId") storyId: Long
    ): ShareStoryWrapperDto

    /**
     * A comment is looked up with both its storyId and its commentId.
     */
    @f_2("mobile/share/v4/card/comment")
    suspend fun getComment(
        @i_2("Authorization") token: String,
        @t_2("storyId") storyId: Long,
        @t_2("commentId") commentId: Long
    ): ShareCommentWrapperDto

    @f_2("mobile/share/v4/chat/room:list")
    suspend fun listRooms(
        @i_2("Authorization") token: String,
        @t_2("limit") limit: Int
    ): ShareRoomListDto

    @f_2("mobile/share/v4/card/user")
    suspend fun getUser(
        @i_2("Authorization") token: String,
        @t_2("userId") userId: Long
    ): ShareUserWrapperDto

    @f_2("mobile/share/v4/card/hashtag")
    suspend fun getHashtag(
        @i_2("Authorization") token: String,
        @t_2("hashtag") hashtag: String
    ): ShareHashTagWrapperDto
}
