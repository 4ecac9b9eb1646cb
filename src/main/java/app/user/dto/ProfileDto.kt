/*
 * Gson wrapper for the profile response, whose single user field holds the account.
 */
package app.user.dto

import com.google.gson.annotations.SerializedName

data class ProfileDto(
    @SerializedName("user")
    val user: UserDto
)
