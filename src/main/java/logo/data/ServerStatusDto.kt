/*
 * Gson model of whether the server is offline and which web URL it gives.
 */
package logo.data

import com.google.gson.annotations.SerializedName

internal data class ServerStatusDto(
    @SerializedName("offline")
    val offline: Boolean,
    @SerializedName("webUrl")
    val webUrl: String,
)
