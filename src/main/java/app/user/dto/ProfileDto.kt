package app.user.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Top-level profile response; only user.state and user.data.intro are read.
 */
data class ProfileDto(
    @b_2("user")
    val user: UserDto
)
