/*
 * Declares the conversion contract: a MessageListDto plus shared story, user, comment and hashtag
 * DTOs become ChatMessage values, wrapMessages turns those into Message2 items, and a RoomDto
 * becomes a ChatListEntry.
 */
package app.chatroom.message

import app.chat.MessageListDto
import app.chat.RoomDto
import app.chatlist.ChatListEntry
import app.share.dto.ShareCommentWrapperDto
import app.share.dto.ShareHashTagDto
import app.share.dto.ShareStoryDto
import app.share.dto.ShareUserDto

interface MessageMapper {
    fun parseMessages(
        messageList: MessageListDto,
        storyDtos: List<ShareStoryDto>,
        userDtos: List<ShareUserDto>,
        commentDtos: List<ShareCommentWrapperDto>,
        hashTagDtos: List<ShareHashTagDto>,
    ): List<ChatMessage>

    fun wrapMessages(messages: List<ChatMessage>): List<Message2>
    fun parseMeta(roomDto: RoomDto): ChatListEntry
}
