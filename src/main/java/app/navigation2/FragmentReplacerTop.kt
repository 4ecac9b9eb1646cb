/*
 * replaceTop takes a FragmentManager and a Fragment; exposed as AppNavigator.defaultNavigator.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentReplacerTop {
    fun replaceTop(fm: FragmentManager, fragment: Fragment)
}
