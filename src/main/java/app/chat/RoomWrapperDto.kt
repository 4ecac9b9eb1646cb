package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Body of GET chat/v6/room.
 */
data class RoomWrapperDto(@FieldKey("room") val room: RoomDto)
