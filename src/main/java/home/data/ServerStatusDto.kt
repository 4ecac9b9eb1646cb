/*
 * Server status fields from the meta file: an offline flag and a web URL string.
 */
package home.data

import com.google.gson.annotations.SerializedName

data class ServerStatusDto(
    @SerializedName("offline") val offline: Boolean,
    @SerializedName("webUrl") val webUrl: String
)
