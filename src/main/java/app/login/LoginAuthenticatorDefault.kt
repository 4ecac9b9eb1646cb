/*
 * Implements the authenticator with Firebase Auth: each method turns the token into a provider
 * credential and signs in, emitting one AuthResult each time the flow is collected.
 */
package app.login

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import tw.welvivel.common.exceptions.AuthInvalidException

class LoginAuthenticatorDefault(private val firebaseAuth: FirebaseAuth) : LoginAuthenticator {
  override fun googleLogin(token: String?): Flow<AuthResult> = flow {
    // A null token fails the flow only when it is collected, not when the method is called.
    if (token == null) throw AuthInvalidException("Google Token is null")
    val credential = GoogleAuthProvider.getCredential(token, null)
    // await suspends until Firebase finishes and rethrows any sign-in failure to the collector.
    val task = firebaseAuth.signInWithCredential(credential).await()
    emit(task)
  }

  override fun facebookLogin(token: String?): Flow<AuthResult> = flow {
    if (token == null) throw AuthInvalidException("Facebook Token is null")
    val credential = FacebookAuthProvider.getCredential(token)
    val task = firebaseAuth.signInWithCredential(credential).await()
    emit(task)
  }
}
