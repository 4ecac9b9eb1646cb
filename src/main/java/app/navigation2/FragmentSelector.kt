/*
 * select takes a FragmentManager and a Fragment; exposed as AppNavigator.selector.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentSelector {
    fun select(fm: FragmentManager, fragment: Fragment)
}
