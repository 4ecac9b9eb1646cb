package app.share.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Used as the room author; data is non-null, unlike the share user card.
 */
data class UserDto(
    @b_2("data")
    val data: UserDataDto,

    @b_2("state")
    val state: String,

    @b_2("userId")
    val userId: Long,
)
