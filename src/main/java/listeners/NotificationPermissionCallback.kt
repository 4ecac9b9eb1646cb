package listeners

import androidx.activity.result.ActivityResultCallback

/**
 * Result of the POST_NOTIFICATIONS request. Either answer is accepted as it is: without the
 * permission the app simply posts no notifications.
 */
object NotificationPermissionCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) = Unit
}
