/*
 * Switches the search screen between its explore and search-result layouts for each ResultTab it
 * receives. Explore shows the explore frame and the add-user icon and clears the search text.
 * SearchResult shows the result layout and the cancel text and enables the back callback. Any
 * other tab hides all four views and disables back.
 */
package search.ui

import android.view.View
import welvirex.SearchBarBinding
import app.mapper.ResultTab

internal class SearchModeObserver(
    private val fragment: SearchFragment
) : (ResultTab) -> Unit {

    override fun invoke(
        mode: ResultTab
    ) {
        (fragment.binding!! as SearchBarBinding)
            .layoutExplore
            .flExplore
            .visibility = if (mode == ResultTab.Explore) View.VISIBLE else View.GONE
        (fragment.binding!! as SearchBarBinding)
            .layoutSearch
            .llSearch
            .visibility = if (mode == ResultTab.SearchResult) View.VISIBLE else View.GONE
        (fragment.binding!! as SearchBarBinding)
            .tvCancel
            .visibility = if (mode == ResultTab.SearchResult) View.VISIBLE else View.GONE
        (fragment.binding!! as SearchBarBinding)
            .ivAddUser
            .visibility = if (mode == ResultTab.Explore) View.VISIBLE else View.GONE
        if (mode == ResultTab.Explore) {
            (fragment.binding!! as SearchBarBinding)
                .etSearch
                .setText(null)
        }
        fragment.backCallback
            .setEnabled(mode == ResultTab.SearchResult)
    }
}
