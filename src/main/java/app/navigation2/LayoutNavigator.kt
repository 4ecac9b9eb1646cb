/*
 * applyLayout takes a Long user id and five Int settings, and all eight parameters are required,
 * with no defaults.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface LayoutNavigator {
    fun applyLayout(fm: FragmentManager, fragment: Fragment, userId: Long, clipMode: Int, flipDecor: Int, startPos: Int, showTitle: Int, titleSource: Int)
}
