/*
 * Builds a LoginAuthenticatorDefault around the FirebaseAuth bound without a qualifier in the Koin
 * scope; parameters are ignored.
 */
package app.di

import app.login.LoginAuthenticatorDefault
import com.google.firebase.auth.FirebaseAuth
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FirebaseAuthFactoryDefinition : (Scope, ParametersHolder) -> LoginAuthenticatorDefault = {
    p1, _ ->
    LoginAuthenticatorDefault(firebaseAuth = p1.get<FirebaseAuth>(qualifier = null))
}
