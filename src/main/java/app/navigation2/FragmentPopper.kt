/*
 * pop takes a FragmentManager and a Fragment; exposed as AppNavigator.settingOpener.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentPopper {
    fun pop(fm: FragmentManager, fragment: Fragment)
}
