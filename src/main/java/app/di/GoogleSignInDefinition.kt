/*
 * Produces a GoogleSignInClient for the scope's Application, using default sign-in options that
 * also request an ID token. Each resolution first resolves BuildFlag and calls its reset, so that
 * side effect runs before the client is built.
 */
package app.di

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.utils.BuildFlag
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GoogleSignInDefinition : (Scope, ParametersHolder) -> GoogleSignInClient = {
    p1, _ ->
    p1.get<BuildFlag>(qualifier = null).reset()
    val application = p1.androidApplication()
    GoogleSignIn.getClient(
        application,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
    )
}
