package app.share.dto

import kotlinx.coroutines.flow.Flow

/**
 * Repository to achieve data for Share v4
 * - Chat list
 * - Chat search
 */
interface ShareV4Repository {

    // API
    fun getShareRoomList(): Flow<List<ShareRoomDto>>
    /**
     * Nothing is requested until a flow is collected. The response meta carries the cursor and
     * isEnd flag for paging.
     */
    fun getShareChatUsers(cursor: String): Flow<ShareChatUserListDto>
    fun searchChatUsers(query: String): Flow<ShareChatSearchListDto>
    fun getShareStory(id: Long): Flow<ShareStoryWrapperDto>
    fun getShareUser(id: Long): Flow<ShareUserWrapperDto>
    fun getShareHashTag(hashtag: String): Flow<ShareHashTagWrapperDto>
    fun getShareComment(hashtagId: Long, commentId: Long) : Flow<ShareCommentWrapperDto>
}
