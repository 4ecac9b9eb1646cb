package app.share.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike the other share cards, data here is non-null and there is no url.
 */
data class ShareRoomDto(
    @b_2("data")
    val data: ShareRoomDataDto,

    @b_2("roomId")
    val roomId: String,

    @b_2("state")
    val state: String,
)
