/*
 * Gson-mapped user: UserDataDto content, a state kept as a raw String, and a userId.
 */
package app.profile.data

import com.google.gson.annotations.SerializedName

data class UserDto(
    @SerializedName("data")
    val data: UserDataDto,
    @SerializedName("state")
    val state: String,
    @SerializedName("userId")
    val userId: Long
)
