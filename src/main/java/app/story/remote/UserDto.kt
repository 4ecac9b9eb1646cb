/*
 * Wraps a user's numeric id and state string around the nested data payload.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

data class UserDto(
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("state")
    val state: String,
    @SerializedName("data")
    val data: UserDataDto
)
