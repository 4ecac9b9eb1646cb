package logo.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields pass unchanged into LoginServerStatus.
 */
internal data class ServerStatusDto(
    @b_2("offline")
    val offline: Boolean,
    @b_2("webUrl")
    val webUrl: String,
)
