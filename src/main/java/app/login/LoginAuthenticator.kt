/*
 * Contract for exchanging a Google or Facebook token for a Firebase sign-in result stream.
 */
package app.login

import com.google.firebase.auth.AuthResult
import kotlinx.coroutines.flow.Flow

interface LoginAuthenticator {
  fun googleLogin(token: String?): Flow<AuthResult>

  fun facebookLogin(token: String?): Flow<AuthResult>
}
