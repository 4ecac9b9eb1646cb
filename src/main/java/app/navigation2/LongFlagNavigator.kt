package app.navigation2

import androidx.fragment.app.FragmentManager

/**
 * selectItem takes a Long id and an isSimple flag that has no default; exposed as
 * AppNavigator.listNavigator.
 */
interface LongFlagNavigator {
    fun selectItem(fm: FragmentManager, id: Long, isSimple: Boolean)
}
