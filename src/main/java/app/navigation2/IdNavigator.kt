/*
 * remove works from a Long itemId rather than a Fragment; exposed as AppNavigator.hider.
 */
package app.navigation2

import androidx.fragment.app.FragmentManager

interface IdNavigator {
    fun remove(fm: FragmentManager, itemId: Long)
}
