/*
 * switchTo takes a FragmentManager and a Fragment; exposed as AppNavigator.switcher.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentSwitcher {
    fun switchTo(fm: FragmentManager, fragment: Fragment)
}
