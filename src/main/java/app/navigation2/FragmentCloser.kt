/*
 * close takes a FragmentManager and a parent Fragment; exposed as AppNavigator.restorer.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentCloser {
    fun close(fm: FragmentManager, parent: Fragment)
}
