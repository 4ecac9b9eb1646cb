/*
 * Applies the stored explore UI state when invoked. Result replaces the explore list with its
 * modelList. An Error from NotLoginException starts the explore navigator and finishes the
 * activity, and any other Error shows a generic message. None, null and other states do nothing.
 */
package search.ui

import app.mapper.SearchViewModel
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R
import ui.showMessageResource

internal class SearchStateCollector(
    private val fragment: SearchFragment
) {

    var value: SearchViewModel.ExploreUiState? = null

    operator fun invoke() {
        when (val state = value) {
            is SearchViewModel.ExploreUiState.None -> Unit /* NOP */
            is SearchViewModel.ExploreUiState.Result -> {
                fragment.exploreAdapter.submitList(state.modelList)
            }
            is SearchViewModel.ExploreUiState.Error -> {
                if (state.exception is NotLoginException) {
                    fragment.exploreNavigator.start()
                    fragment.requireActivity().finish()
                } else {
                    fragment.showMessageResource(R.string.error_unknown)
                }
            }
            else -> Unit
        }
    }
}
