/*
 * dismissAll takes a FragmentManager and a Fragment; exposed as AppNavigator.detailNavigator.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentDismisser {
    fun dismissAll(fm: FragmentManager, fragment: Fragment)
}
