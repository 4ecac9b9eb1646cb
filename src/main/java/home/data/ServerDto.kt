/*
 * Gson wrapper for the meta file's top-level serverStatus object, which hasPendingLink reads.
 */
package home.data

import com.google.gson.annotations.SerializedName

data class ServerDto(
    @SerializedName("serverStatus") val serverStatus: ServerStatusDto
)
