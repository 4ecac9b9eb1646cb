/*
 * seekTo takes a Fragment and a Long timestamp; exposed as AppNavigator.settingsNavigator.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface TimedNavigator {
    fun seekTo(fm: FragmentManager, fragment: Fragment, timestamp: Long)
}
