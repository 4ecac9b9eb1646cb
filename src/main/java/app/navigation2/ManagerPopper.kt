package app.navigation2

import androidx.fragment.app.FragmentManager

/**
 * popAll needs only the FragmentManager; exposed as AppNavigator.popper.
 */
interface ManagerPopper {
    fun popAll(fm: FragmentManager)
}
