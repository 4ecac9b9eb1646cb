/*
 * Dialog action that opens this app's system details settings screen.
 */
package app.home.list

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import tw.welvivel.miin.home.app.HomeActivity

internal class OpenAppSettingsAction(private val activity: HomeActivity) : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) {
        val context: Context = activity
        // The package: Uri limits the settings screen to this app's own package.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${context.packageName}")
        }
        // The activity is started only when at least one default activity resolves the intent. If
        // the query returns an empty list, nothing happens.
        context.takeIf {
            context.applicationContext.packageManager.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
            ).size > 0
        }?.run {
            // FLAG_ACTIVITY_NEW_TASK is required because the start goes through the application
            // context, not an activity.
            context.applicationContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
