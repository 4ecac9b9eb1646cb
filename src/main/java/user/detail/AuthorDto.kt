/*
 * Gson model wrapping author data with a state string and numeric user id.
 */
package user.detail

import com.google.gson.annotations.SerializedName

data class AuthorDto(
    @SerializedName("data") val data: AuthorDataDto,
    @SerializedName("state") val state: String,
    @SerializedName("userId") val userId: Long,
)
