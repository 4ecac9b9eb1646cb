/*
 * Gson model of the current user: optional profile data, a state string and the user id.
 */
package logo.data

import com.google.gson.annotations.SerializedName

internal data class MeDto(
    @SerializedName("data")
    val data: DataDto?,
    @SerializedName("state")
    val state: String,
    @SerializedName("userId")
    val userId: Long,
)
