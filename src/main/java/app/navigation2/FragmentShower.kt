/*
 * showPage takes a FragmentManager and a Fragment; exposed as AppNavigator.fragmentShower.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentShower {
    fun showPage(fm: FragmentManager, fragment: Fragment)
}
