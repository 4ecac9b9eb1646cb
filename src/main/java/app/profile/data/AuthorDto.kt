package app.profile.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * The state string is compared against BlockState.Normal.toString() before mapping.
 */
data class AuthorDto(
    @b_2("data")
    val data: AuthorDataDto,
    @b_2("state")
    val state: String,
    @b_2("userId")
    val userId: Long
)
