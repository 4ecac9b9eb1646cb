package logo

import app.logo.LoginServerStatus
import app.logo.UserStatus
import callback.SignInCallback
import signin.SignInHelper

/**
 * Both suspend getters are called by LogoPresenter on its main dispatcher.
 */
interface LogoDataSource {

    suspend fun getUserStatus(): UserStatus

    suspend fun getServerStatus(): LoginServerStatus

    fun bind(signInHelper: SignInHelper, onDone: SignInCallback)
}
