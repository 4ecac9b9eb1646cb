package app.profile.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wraps user data. Here state is a raw string, not a CensorState.
 */
data class UserDto(
    @b_2("data")
    val data: UserDataDto,
    @b_2("state")
    val state: String,
    @b_2("userId")
    val userId: Long
)
