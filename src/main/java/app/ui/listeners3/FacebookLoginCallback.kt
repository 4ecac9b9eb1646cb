/*
 * Bridges the Facebook SDK login result to the login screen. A successful login passes the access
 * token string to the activity's view model, a cancel does nothing, and an error may be shown over
 * the activity's root view.
 */
package app.ui.listeners3

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import tw.welvivel.miin.login.app.LoginActivity
import app.loading.LoadingStateBinding
import app.ui.util.showSnackbarOrAlert

internal class FacebookLoginCallback(private val activity: LoginActivity): FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        with (activity) {
            // Only the token string is passed on; the rest of the LoginResult is dropped here.
            viewModel.facebookLogin(accessToken = result.accessToken.token)
        }
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        // Errors without a message show nothing; the others show over the login screen.
        error.message?.let {
            activity.showSnackbarOrAlert(it, activity.binding.root)
        }
    }
}
