/*
 * Wraps a user's profile data, numeric id and a state string that mapUserPage requires to equal
 * "normal".
 */
package story.api

import com.google.gson.annotations.SerializedName

data class UserDto(
    @SerializedName("data") val data: UserDataDto,
    @SerializedName("state") val state: String,
    @SerializedName("userId") val userId: Long,
)
