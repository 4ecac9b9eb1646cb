/*
 * Gson wrapper around the server status object.
 */
package logo.data

import com.google.gson.annotations.SerializedName

internal data class ServerDto(
    @SerializedName("serverStatus")
    val serverStatus: ServerStatusDto,
)
