package permission

import androidx.activity.result.ActivityResultCallback
import app.home.list.DismissDialogAction
import app.home.list.OpenAppSettingsAction
import app.ui.Alert
import app.ui.AlertButton
import app.ui.util.showAlertDialog
import tw.welvivel.miin.R
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Result of the CAMERA request made by the add-friend scanner. Granted starts the scanner; denied
 * explains why the camera is needed and offers the app's settings page.
 */
class CameraPermissionCallback(private val activity: HomeActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) {
            activity.binding.scanner.resume()
            return
        }
        activity.showAlertDialog(
            Alert(
                activity.getString(R.string.need_permission_title),
                activity.getString(R.string.permission_camera),
                AlertButton(activity.getString(R.string.forward), OpenAppSettingsAction(activity)),
                AlertButton(activity.getString(R.string.cancel), DismissDialogAction)
            )
        )
    }
}
