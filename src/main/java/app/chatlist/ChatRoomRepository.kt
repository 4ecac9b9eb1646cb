/*
 * Implements ChatRoomSource by turning network DTOs into ChatListEntry values and entries into row
 * models. The user and search lists keep only rooms whose room and author state are both "normal"
 * and build SuggestSearch entries from them. The message list builds Room entries with preview
 * text, message type and link type, sorted newest first. Paged results end with the RoomPaging
 * marker while the server reports more pages, and toRoomModel turns that marker into
 * PaginationState.
 */
package app.chatlist

import app.chat.RoomListDto
import app.chat.SearchListDto
import app.chat.UserListDto
import app.chatroom.message.ChatMapper
import app.model2.BadgeType

class ChatRoomRepository: ChatRoomSource {
    override fun getRoomPage(domain: UserListDto): List<ChatListEntry> {
        // mapNotNull drops every room that fails the state check, so a page can come back shorter
        // than the server sent, or empty.
        val list = domain.users.mapNotNull { dto ->
            val data = if (dto.state == "normal" && dto.data.author.state == "normal") {
                SuggestSearch(
                    roomId = dto.roomId,
                    avatarUrl = dto.data.author.data.avatar.url,
                    thumbnailUrl = dto.data.author.data.avatar.thumb,
                    nickName = dto.data.author.data.nickname,
                    userName = dto.data.author.data.username,
                    userId = dto.data.author.userId,
                    badge = BadgeType.fromValue(dto.data.author.data.badge)
                )
            } else {
                null
            }
            data
        }
        val rooms: MutableList<ChatListEntry> = list.toMutableList()
        // The marker goes last. For example, three usable users with isEnd false give four
        // entries.
        if (domain.meta.isEnd.not())
            rooms.add(RoomPaging)
        return rooms
    }

    override fun toRoomModel(chatRoom: ChatListEntry): ChatRoomItem {
        // There is no else branch, so these three cases must cover every ChatListEntry subtype for
        // this to compile.
        return when(chatRoom) {
            is Room -> {
                RoomModel(
                    type = 0,
                    roomId = chatRoom.roomId,
                    avatarUrl = chatRoom.avatarUrl,
                    nickName = chatRoom.nickName,
                    isRead = chatRoom.isRead,
                    messageType = chatRoom.messageType,
                    miinLinkType = chatRoom.miinLinkType,
                    message = chatRoom.message ?: "",
                    time = chatRoom.timestamp,
                    userName = chatRoom.userName,
                    badge = chatRoom.badge
                )
            }
            is SuggestSearch -> {
                SuggestModel(
                    roomId = chatRoom.roomId,
                    avatarUrl = chatRoom.avatarUrl,
                    nickName = chatRoom.nickName,
                    userName = chatRoom.userName,
                    badge = chatRoom.badge
                )

            }
            RoomPaging -> {
                PaginationState
            }
        }
    }

    /**
     * Uses the same filter and mapping as getRoomPage but adds no paging marker.
     */
    override fun getSuggestRooms(domain: SearchListDto): List<ChatListEntry> {
        return domain.users.mapNotNull { dto ->
            val data = if (dto.state == "normal" && dto.data.author.state == "normal") {
                SuggestSearch(
                    roomId = dto.roomId,
                    avatarUrl = dto.data.author.data.avatar.url,
                    thumbnailUrl = dto.data.author.data.avatar.thumb,
                    nickName = dto.data.author.data.nickname,
                    userName = dto.data.author.data.username,
                    userId = dto.data.author.userId,
                    badge = BadgeType.fromValue(dto.data.author.data.badge)
                )
            } else {
                null
            }
            data
        }.toMutableList()
    }

    override fun getMessageRooms(domain: RoomListDto): List<ChatListEntry> {
        val rooms = domain.rooms.mapNotNull { dto ->
            val room = if (dto.state == "normal" && dto.data.author.state == "normal") {
                val author = dto.data.author
                // Only the first message whose type is not INVALID is used, and it is null when
                // every message is INVALID or there are none.
                val messages = dto.data.messages.firstOrNull { message ->
                    message.type != MessageType.INVALID.value
                }
                // Preview text is the text message's text and is empty for other messages or when no
                // usable message exists.
                val message = messages?.let { ChatMapper.previewText(it) } ?: ""
                // Any type value not listed, including the null from no message, becomes INVALID.
                val messageType = when (messages?.type) {
                    MessageType.TEXT.value -> MessageType.TEXT
                    MessageType.AUDIO.value -> MessageType.AUDIO
                    MessageType.IMAGE.value -> MessageType.IMAGE
                    MessageType.VIDEO.value -> MessageType.VIDEO
                    MessageType.MIINLINK.value -> MessageType.MIINLINK
                    MessageType.INVALID.value -> MessageType.INVALID
                    else -> MessageType.INVALID
                }
                // A null message or an unlisted link value gives UNKNOWN.
                val miinLinkType = when (messages?.let { ChatMapper.miinLinkType(it).value }) {
                    MiinLinkType.STORY.value -> MiinLinkType.STORY
                    MiinLinkType.USER.value -> MiinLinkType.USER
                    MiinLinkType.COMMENT.value -> MiinLinkType.COMMENT
                    MiinLinkType.HASHTAG.value -> MiinLinkType.HASHTAG
                    else -> MiinLinkType.UNKNOWN
                }
                // Arguments are positional, so their order must match Room's constructor.
                Room(
                    dto.roomId,
                    author.data.avatar.url,
                    author.data.avatar.thumb,
                    author.data.nickname,
                    dto.data.isRead,
                    messageType,
                    message,
                    dto.data.time,
                    author.data.username,
                    BadgeType.fromValue(author.data.badge),
                    author.userId,
                    miinLinkType
                )
            } else {
                null
            }
            room
        }.sortedWith { o1, o2 -> compareValues(o2.timestamp, o1.timestamp) }
        val value: MutableList<ChatListEntry> = rooms.toMutableList()
        if (domain.meta.isEnd.not())
            value.add(RoomPaging)
        return value
    }
}
