package app.player

import com.google.gson.annotations.SerializedName

/**
 * 使用者個資
 */
data class UserDto(
    @field:SerializedName("userId")
    val userId: Long,
    @field:SerializedName("state")
    val state: String,
    @field:SerializedName("data")
    val data: UserDataDto
)
