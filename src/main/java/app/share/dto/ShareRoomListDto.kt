package app.share.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Response of listRooms; the rooms list itself is never null.
 */
data class ShareRoomListDto(
    @b_2("rooms")
    val rooms: List<ShareRoomDto>,
)
