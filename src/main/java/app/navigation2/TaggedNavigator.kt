/*
 * attachTag takes a Fragment and a String tag; exposed as AppNavigator.tagNavigator.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface TaggedNavigator {
    fun attachTag(fm: FragmentManager, fragment: Fragment, tag: String)
}
