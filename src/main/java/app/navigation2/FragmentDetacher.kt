/*
 * detach takes a FragmentManager and a Fragment; exposed as AppNavigator.playerNavigator.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentDetacher {
    fun detach(fm: FragmentManager, fragment: Fragment)
}
