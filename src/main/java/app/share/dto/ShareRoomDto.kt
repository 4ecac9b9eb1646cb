/*
 * One chat room in the room list, with a required data block, a string room id and a state.
 */
package app.share.dto

import com.google.gson.annotations.SerializedName

data class ShareRoomDto(
    @SerializedName("data")
    val data: ShareRoomDataDto,

    @SerializedName("roomId")
    val roomId: String,

    @SerializedName("state")
    val state: String,
)
