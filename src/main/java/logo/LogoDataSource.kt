/*
 * Repository contract the startup presenter reads: suspend calls for user and server status, plus
 * a sign-out taking a Google sign-in client and a Facebook login manager.
 */
package logo

import app.logo.LoginServerStatus
import app.logo.UserStatus
import com.facebook.login.LoginManager as SignInCallback
import com.google.android.gms.auth.api.signin.GoogleSignInClient as SignInHelper

interface LogoDataSource {

    suspend fun getUserStatus(): UserStatus

    suspend fun getServerStatus(): LoginServerStatus

    fun signOut(signInHelper: SignInHelper, onDone: SignInCallback)
}
