package app.navigation2

import androidx.fragment.app.FragmentManager

/**
 * clearBackStack needs only the FragmentManager; exposed as AppNavigator.layerNavigator.
 */
interface ManagerNavigator {
    fun clearBackStack(fm: FragmentManager)
}
