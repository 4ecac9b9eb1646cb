package app.settings

import com.google.gson.annotations.SerializedName as b_2

/**
 * Nested under ServerDto.status; offline and webUrl arrive together in one object.
 */
data class ServerStatusDto(
    @b_2("offline") val offline: Boolean,
    @b_2("webUrl") val webUrl: String,
)
