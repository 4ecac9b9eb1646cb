package app.story.remote

import com.google.gson.annotations.SerializedName as b_2

/**
 * Pairs one user's payload with its numeric id and a state string.
 */
data class UserDto(
    @b_2("userId")
    val userId: Long,
    @b_2("state")
    val state: String,
    @b_2("data")
    val data: UserDataDto
)
