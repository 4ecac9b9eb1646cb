/*
 * Author record nesting the profile data under an id and state string.
 */
package talmeren.dto

import com.google.gson.annotations.SerializedName

data class UserDto(
    @SerializedName("userId") val userId: Long,
    @SerializedName("state") val state: String,
    @SerializedName("data") val data: UserDataDto,
)
