package host

import android.view.View

/**
 * Look of the system bars; flags is the value HomeActivity writes to the decor view's
 * systemUiVisibility. Dark draws light icons, Light draws dark icons.
 */
enum class SystemUiStyle(val flags: Int) {
    Dark(0),
    Light(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
}
