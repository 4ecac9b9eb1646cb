/*
 * Navigates by String route with String arguments, shows a message and exposes the current
 * Fragment, which may be null; clearBackStack defaults to false and skipConfirmation to true.
 */
package app.navigation2

import androidx.fragment.app.Fragment

interface ResultNavigator {
    fun navigate(route: String, args: Map<String, String>, clearBackStack: Boolean = false, skipConfirmation: Boolean = true)
    fun showMessage(message: String)
    val currentFragment: Fragment?
}
