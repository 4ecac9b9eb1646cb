package app.chatroom

import app.share.dto.ShareChatSearchListDto
import app.share.dto.ShareChatUserListDto
import app.share.dto.ShareRoomDto

/**
 * Turns the share API's room and user lists into the share dialogs' chat rooms. Only rooms whose
 * entry and user are both in the "normal" state are kept.
 */
class ChatRoomRepository {

    /** The rooms the user has chatted in lately. */
    fun toRoomList(rooms: List<ShareRoomDto>): List<ChatRoom> = rooms.mapNotNull(::toRoom)

    /** One page of suggested users; the placeholder follows while more pages remain. */
    fun toSuggestItems(response: ShareChatUserListDto): List<ChatRoom> {
        val items: MutableList<ChatRoom> = response.users.mapNotNull(::toRoom).toMutableList()
        if (!response.meta.isEnd) {
            items.add(ChatRoom.Placeholder)
        }
        return items
    }

    /** The users found by a search. */
    fun toSearchResult(rooms: ShareChatSearchListDto): List<ChatRoom> = rooms.users.mapNotNull(::toRoom)

    private fun toRoom(dto: ShareRoomDto): ChatRoom.Room? {
        val author = dto.data.author
        if (dto.state != "normal" || author.state != "normal") return null
        return ChatRoom.Room(
            roomId = dto.roomId,
            avatarUrl = author.data.avatar.url,
            nickName = author.data.nickname,
            userName = author.data.username,
            badge = author.data.badge
        )
    }
}
