/*
 * Dispatches the two broadcasts that BaseErrorActivity registers for. A server error is forwarded
 * to the activity's onServerError hook. A version error shows an alert asking the user to update
 * the app. Any other action is ignored.
 */
package app.errorhandling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.Alert
import app.ui.AlertButton
import app.ui.util.showAlertDialog
import tw.welvivel.miin.R

class ErrorBroadcastReceiver(private val activity: BaseErrorActivity<*>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "tw.welvivel.miin.SERVER_ERROR" -> {
                activity.onServerError()
            }
            "tw.welvivel.miin.VERSION_ERROR" -> {
                // Tapping the right button fires an ACTION_VIEW intent for the store details page
                // of this app's package name.
                activity.showAlertDialog(
                    Alert(
                        message = activity.getString(R.string.error_update_app_message),
                        rightButton = AlertButton(
                            text = activity.getString(R.string.got_it),
                            action = {
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=${activity.packageName}")
                                    )
                                )
                            }
                        )
                    )
                )
            }
        }
    }
}
