/*
 * Converts user, search and room-list DTOs into ChatListEntry lists and maps each entry to a
 * displayable ChatRoomItem.
 */
package app.chatlist

import app.chat.RoomListDto
import app.chat.SearchListDto
import app.chat.UserListDto

interface ChatRoomSource {
    fun getRoomPage(domain: UserListDto): List<ChatListEntry>
    fun toRoomModel(chatRoom: ChatListEntry): ChatRoomItem
    fun getSuggestRooms(domain: SearchListDto): List<ChatListEntry>
    fun getMessageRooms(domain: RoomListDto): List<ChatListEntry>
}
