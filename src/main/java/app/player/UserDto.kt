package app.player

import com.google.gson.annotations.SerializedName as b_2

/**
 * 使用者個資
 */
data class UserDto(
    @field:b_2("userId")
    val userId: Long,
    @field:b_2("state")
    val state: String,
    @field:b_2("data")
    val data: UserDataDto
)
