/*
 * hideDialog takes a FragmentManager and a Fragment; exposed as AppNavigator.itemNavigator.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentHider {
    fun hideDialog(fm: FragmentManager, fragment: Fragment)
}
