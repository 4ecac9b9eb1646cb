/*
 * restore takes a FragmentManager and a Fragment; exposed as AppNavigator.remover.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentRestorer {
    fun restore(fm: FragmentManager, fragment: Fragment)
}
