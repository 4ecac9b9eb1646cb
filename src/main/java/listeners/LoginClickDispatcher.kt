package listeners

import android.view.View
import tw.welvivel.miin.login.app.LoginActivity

/**
 * The Google button of the login screen: opens Google's sign-in screen. Its result comes back to
 * the activity's result launcher.
 */
internal class LoginClickDispatcher(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.activityResultLauncher.launch(activity.analytics.signInIntent)
    }
}
