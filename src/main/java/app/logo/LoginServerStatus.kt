/*
 * Pairs a login server's offline flag with its web URL.
 */
package app.logo

data class LoginServerStatus(
    val offline: Boolean,
    val webUrl: String
)
