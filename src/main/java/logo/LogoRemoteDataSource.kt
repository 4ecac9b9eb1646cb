/*
 * Remote calls that fetch a user's status by username and the server status, plus reset.
 */
package logo

import app.logo.LoginServerStatus
import app.logo.UserStatus

interface LogoRemoteDataSource {
    suspend fun fetchUserStatus(username: String): UserStatus

    suspend fun fetchServerStatus(): LoginServerStatus

    fun reset()
}
