package logo.data

import te.b_2

/**
 * Both fields pass unchanged into LoginServerStatus.
 */
internal data class ServerStatusDto(
    @b_2("offline")
    val offline: Boolean,
    @b_2("webUrl")
    val webUrl: String,
)
