/*
 * open takes a FragmentManager and a Fragment; exposed as AppNavigator.addNavigator.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentOpener {
    fun open(fm: FragmentManager, fragment: Fragment)
}
