package app.user.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * state must be exactly "normal", or mapping throws ParseStateException.
 */
data class UserDto(
    @b_2("data")
    val `data`: UserDataDto,
    @b_2("state")
    val state: String,
    @b_2("userId")
    val userId: Long
)
