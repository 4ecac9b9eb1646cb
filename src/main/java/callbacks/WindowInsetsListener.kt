package callbacks

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import tw.welvivel.miin.home.app.HomeActivity
import util.AppUtils

/**
 * Insets of the home screen's root. The system bars become margins of the root, except that a
 * bottom inset no larger than the navigation bar goes to the bottom navigation instead, which
 * grows by it from its 56dp and pads its items above it. A larger bottom inset (a keyboard) stays
 * a margin and the bar keeps 56dp without padding.
 */
class WindowInsetsListener(private val activity: HomeActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val keyboardLike = systemBars.bottom > activity.getNavigationBarHeight()
        val params = v.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = systemBars.left
        params.bottomMargin = if (keyboardLike) systemBars.bottom else 0
        params.rightMargin = systemBars.right
        v.layoutParams = params
        val navigation = activity.binding.bottomNavigation
        val navigationParams = navigation.layoutParams
        navigationParams.height = AppUtils.dpToPixels(56) + if (keyboardLike) 0 else systemBars.bottom
        navigation.layoutParams = navigationParams
        navigation.setPadding(0, 0, 0, if (keyboardLike) 0 else systemBars.bottom)
        return insets
    }
}
