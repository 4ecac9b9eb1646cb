/*
 * Gson wrapper pairing a user id and state string with profile data.
 */
package story2

import com.google.gson.annotations.SerializedName

data class UserDto(
    @SerializedName("userId") val userId: Long,
    @SerializedName("state") val state: String,
    @SerializedName("data") val data: UserDataDto
)
