package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * One chat room: the other member, whether the room is read, its latest messages and when it was
 * last updated.
 */
data class RoomDto(
    @FieldKey("roomId") val roomId: String,
    @FieldKey("state") val state: String,
    @FieldKey("data") val data: DataDto
) {
    data class DataDto(
        @FieldKey("author") val author: AuthorDto,
        @FieldKey("isRead") val isRead: Boolean,
        @FieldKey("messages") val messages: List<MessageListDto.MessageDto>,
        @FieldKey("updateAt") val time: Long
    )
}
