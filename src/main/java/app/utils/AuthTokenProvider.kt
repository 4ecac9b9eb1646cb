/*
 * Contract for reporting login state and fetching an optional, possibly bearer-prefixed, auth
 * token.
 */
package app.utils

interface AuthTokenProvider {
    val isLoggedIn: Boolean
    fun getAuthToken(forceRefresh: Boolean = false, bearer: Boolean = true): String?
}
