package app.user.dto

import com.google.gson.annotations.SerializedName

/**
 * state must be exactly "normal", or mapping throws ParseStateException.
 */
data class UserDto(
    @SerializedName("data")
    val `data`: UserDataDto,
    @SerializedName("state")
    val state: String,
    @SerializedName("userId")
    val userId: Long
)
