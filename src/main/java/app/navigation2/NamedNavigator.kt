package app.navigation2

import androidx.fragment.app.FragmentManager

/**
 * showNamed takes a String channelId; exposed as AppNavigator.namedNavigator.
 */
interface NamedNavigator {
    fun showNamed(fm: FragmentManager, channelId: String)
}
