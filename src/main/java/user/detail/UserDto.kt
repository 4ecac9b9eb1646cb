package user.detail

import com.google.gson.annotations.SerializedName as b_2

/**
 * state must be Normal or UserPageMapperImpl throws for the page.
 */
data class UserDto(
    @b_2("data") val data: UserDataDto,
    @b_2("state") val state: String,
    @b_2("userId") val userId: Long
)
