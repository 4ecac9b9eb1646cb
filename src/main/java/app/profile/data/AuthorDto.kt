/*
 * Gson model that wraps an author's data with a state string and a numeric user ID.
 */
package app.profile.data

import com.google.gson.annotations.SerializedName

data class AuthorDto(
    @SerializedName("data")
    val data: AuthorDataDto,
    @SerializedName("state")
    val state: String,
    @SerializedName("userId")
    val userId: Long
)
