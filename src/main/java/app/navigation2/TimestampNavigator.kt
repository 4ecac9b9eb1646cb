/*
 * showAt takes a Long timestamp and no Fragment; exposed as AppNavigator.startNavigator.
 */
package app.navigation2

import androidx.fragment.app.FragmentManager

interface TimestampNavigator {
    fun showAt(fm: FragmentManager, timestamp: Long)
}
