/*
 * Two calls on a FragmentManager: hide a Fragment, or add one under a String tag; exposed as
 * AppNavigator.starter.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentStarter {
    fun hide(fm: FragmentManager, fragment: Fragment)
    fun addTagged(fm: FragmentManager, fragment: Fragment, tag: String)
}
