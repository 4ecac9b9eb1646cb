package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Body of GET chat/v6/room:list; meta.cursor pairs with the cursor query parameter of listRooms.
 */
data class RoomListDto(
    @FieldKey("meta") val meta: MetaDto,
    @FieldKey("rooms") val rooms: List<RoomDto>
) {
    data class MetaDto(
        @FieldKey("cursor") val cursor: String,
        @FieldKey("isEnd") val isEnd: Boolean
    )
}
