/*
 * Gson model of serverStatus: an offline flag and a web URL.
 */
package app.settings

import com.google.gson.annotations.SerializedName

data class ServerStatusDto(
    @SerializedName("offline") val offline: Boolean,
    @SerializedName("webUrl") val webUrl: String,
)
