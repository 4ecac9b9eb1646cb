package navigation

import app.navigation2.HomeTab

/**
 * Tab-level navigation the home screen offers its pages.
 */
interface PageNavigator {
    /** Selects the tab; clearBackStack pops the tab's stack first; params may pick a feed tab. */
    fun navigateToPage(page: HomeTab, clearBackStack: Boolean, params: Map<String, String>? = null)

    /** Refreshes the home data when online, otherwise tells the user there is no network. */
    fun loadData()
}
