/*
 * Body of listRooms, holding the rooms under the JSON key rooms.
 */
package app.share.dto

import com.google.gson.annotations.SerializedName

data class ShareRoomListDto(
    @SerializedName("rooms")
    val rooms: List<ShareRoomDto>,
)
