/*
 * moveTo takes a Fragment plus a Long itemId; exposed as AppNavigator.idNavigator.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface ItemNavigator {
    fun moveTo(fm: FragmentManager, fragment: Fragment, itemId: Long)
}
