/*
 * Resets the search filters and clears focus from the search field when the back press arrives
 * while the SearchResult tab is selected; other tabs do nothing.
 */
package search.ui

import androidx.activity.OnBackPressedCallback
import app.mapper.ResultTab

class BackPressCallback(val fragment: ExploreFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {

        val tab = fragment.searchViewModel.selectedTab.value

        if (tab == ResultTab.SearchResult) {
            fragment.searchViewModel.resetFilters()

            fragment.binding.etSearch.clearFocus()
        }
    }
}
