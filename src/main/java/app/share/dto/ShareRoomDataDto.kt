package app.share.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the room author, typed as UserDto rather than ShareAuthorDto.
 */
data class ShareRoomDataDto(
    @b_2("author")
    val author: UserDto,
)
