/*
 * Room data block that holds only the author, as a full UserDto.
 */
package app.share.dto

import com.google.gson.annotations.SerializedName

data class ShareRoomDataDto(
    @SerializedName("author")
    val author: UserDto,
)
