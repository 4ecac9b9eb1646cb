/*
 * A clickable text span that, when tapped, asks the login activity to show a dialog for the terms
 * of service URL resource.
 */
package app.ui.listeners3

import android.text.style.ClickableSpan
import android.view.View
import tw.welvivel.miin.R
import tw.welvivel.miin.login.app.LoginActivity

internal class TermsOfServiceSpan(private val activity: LoginActivity): ClickableSpan() {

    override fun onClick(widget: View) {
        activity.showDialog(activity.getString(R.string.url_terms_of_service))
    }
}
