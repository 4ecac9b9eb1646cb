/*
 * Applies the stored loading state when invoked. ShowLoading turns the fragment's loading
 * indicator on, replaces the explore list with a single SpacerItem and stops the swipe-refresh
 * spinner. HideLoading turns the indicator off. Null and other states do nothing.
 */
package search.ui

import welvirex.SearchBarBinding
import app.mapper.SearchResultItem
import app.mapper.SearchViewModel

internal class LoadStateCollector(
    private val fragment: SearchFragment
) {

    var value: SearchViewModel.LoadingState? = null

    operator fun invoke() {
        when (value) {
            is SearchViewModel.LoadingState.ShowLoading -> {
                fragment.settingsService.setLoading(
                    fragment.requireView(),
                    true
                )
                // Submitting only the spacer clears every earlier row while the load runs.
                fragment.exploreAdapter.submitList(
                    listOf(
                        SearchResultItem.SpacerItem
                    )
                )
                (fragment.binding!! as SearchBarBinding)
                    .layoutExplore
                    .swipeRefresh
                    .setRefreshing(
                        false
                    )
            }
            is SearchViewModel.LoadingState.HideLoading -> {
                fragment.settingsService.setLoading(
                    fragment.requireView(),
                    false
                )
            }
            else -> Unit
        }
    }
}
