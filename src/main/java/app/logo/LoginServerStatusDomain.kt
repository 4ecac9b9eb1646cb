package app.logo

/**
 * Returned unchanged by LogoInteractor.getServerStatus from the remote source.
 */
data class LoginServerStatusDomain(
    val offline: Boolean,
    val webUrl: String
)
