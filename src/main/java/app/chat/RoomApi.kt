/*
 * Declares the chat calls, each returning a Flow of the parsed response body. sendMiinLink takes
 * its link as a BaseEncoder, which the Story and User subclasses fill with a single story or user
 * id.
 */
package app.chat

import kotlinx.coroutines.flow.Flow

/**
 * Chat rooms, users and messages; ChatV6RepositoryImpl backs it with ChatApi.
 */
interface RoomApi {
    fun listUsers(cursor: String): Flow<UserListDto>

    fun getRoom(roomId: String): Flow<RoomDto>

    fun listMessages(roomId: String, cursor: String?): Flow<MessageListDto>

    fun sendMiinLink(roomId: String, link: BaseEncoder): Flow<MessageWrapperDto>

    fun sendTextMessage(roomId: String, text: String): Flow<MessageWrapperDto>

    fun sendImage(roomId: String, imagePath: String): Flow<MessageWrapperDto>

    fun sendAudio(roomId: String, audioPath: String): Flow<MessageWrapperDto>

    fun getBell(): Flow<BellDto>

    fun searchUsers(query: String): Flow<SearchListDto>

    fun listRooms(cursor: String): Flow<RoomListDto>
}
