/*
 * showProgress needs a FragmentManager, a Fragment, a Long user id and a ProgressInfo; exposed as
 * AppNavigator.profileNavigator.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.model2.ProgressInfo

interface ProgressNavigator {
    fun showProgress(fm: FragmentManager, fragment: Fragment, userId: Long, progressInfo: ProgressInfo)
}
