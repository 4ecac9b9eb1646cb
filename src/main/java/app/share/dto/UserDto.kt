/*
 * Room author as listRooms returns it, with required profile data, a state and a numeric user id.
 */
package app.share.dto

import com.google.gson.annotations.SerializedName

data class UserDto(
    @SerializedName("data")
    val data: UserDataDto,

    @SerializedName("state")
    val state: String,

    @SerializedName("userId")
    val userId: Long,
)
