package search.ui

import androidx.activity.OnBackPressedCallback
import app.mapper.ResultTab
import welvirex.SearchBarBinding

class BackPressCallback(val fragment: ExploreFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {

        val tab = fragment.viewModel.tabState.value

        // Back acts only on the search result tab, closing it and taking focus off the search
        // field.
        if (tab == ResultTab.SearchResult) {
            fragment.viewModel.closeSearchResult()

            (fragment.binding!! as SearchBarBinding).searchField.clearFocus()
        }
    }
}
