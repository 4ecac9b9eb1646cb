/*
 * Gson model wrapping user profile data with a state string and user id.
 */
package user.detail

import com.google.gson.annotations.SerializedName

data class UserDto(
    @SerializedName("data") val data: UserDataDto,
    @SerializedName("state") val state: String,
    @SerializedName("userId") val userId: Long
)
