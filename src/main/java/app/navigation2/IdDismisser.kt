/*
 * dismiss works from a Long itemId rather than a Fragment; exposed as AppNavigator.dismisser.
 */
package app.navigation2

import androidx.fragment.app.FragmentManager

interface IdDismisser {
    fun dismiss(fm: FragmentManager, itemId: Long)
}
