/*
 * replace takes a FragmentManager and a Fragment; exposed as AppNavigator.replacer.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentReplacer {
    fun replace(fm: FragmentManager, fragment: Fragment)
}
