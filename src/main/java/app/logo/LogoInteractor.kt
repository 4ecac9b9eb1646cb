/*
 * Reports the signed-in user's status, reports the login server's status, and signs the user out,
 * all through LogoRemoteDataSource. getUserStatus reads the login flag and token from
 * AuthTokenProvider before it calls the repository. signOut logs out of the Facebook login manager
 * and the Google sign-in client, then resets the repository.
 */
package app.logo

import app.utils.AuthTokenProvider
import logo.LogoDataSource
import logo.LogoRemoteDataSource
import com.facebook.login.LoginManager as MoreCommentViewHolder
import com.google.android.gms.auth.api.signin.GoogleSignInClient as SignInHelper

class LogoInteractor(
    private val repository: LogoRemoteDataSource,
    private val userInfoUtils: AuthTokenProvider,
) : LogoDataSource {

    /**
     * Any of three cases gives NotLoggedIn: the user is not logged in, the token is null, or the
     * repository returns null.
     */
    override suspend fun getUserStatus(): UserStatus {
        if (!userInfoUtils.isLoggedIn) return UserStatus.NotLoggedIn

        val authToken = userInfoUtils.getAuthToken()
            ?: return UserStatus.NotLoggedIn
        return repository.fetchUserStatus(authToken)
            ?: UserStatus.NotLoggedIn
    }

    override suspend fun getServerStatus(): LoginServerStatus {
        return repository.fetchServerStatus()
    }

    override fun signOut(signInHelper: SignInHelper, holder: MoreCommentViewHolder) {
        holder.logOut()
        signInHelper.signOut()
        // The repository is reset only after both sign-in clients have logged out.
        repository.reset()
    }
}
