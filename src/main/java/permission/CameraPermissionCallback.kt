package permission

import androidx.activity.result.ActivityResultCallback
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Result of the CAMERA request made by the add-friend scanner: granted starts the scanner, denied
 * keeps it paused.
 */
class CameraPermissionCallback(private val activity: HomeActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) {
            activity.binding.scanner.resume()
        } else {
            activity.binding.scanner.pause()
        }
    }
}
