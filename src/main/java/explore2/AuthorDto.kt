/*
 * Gson wrapper pairing an author's user id and state with optional profile data.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class AuthorDto(
    @SerializedName("data")
    val data: AuthorDataDto?,

    @SerializedName("state")
    val state: String?,

    @SerializedName("userId")
    val userId: Long?
)
