/*
 * Handles the explore-story state stored in value each time it is invoked. An Error caused by
 * NotLoginException starts the explore navigator and finishes the host activity. Any other Error
 * shows a generic message.
 */
package search.ui

import app.mapper.SearchViewModel
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R
import ui.showMessageResource

internal class ErrorStateCollector(
    private val fragment: SearchFragment
) {

    /**
     * Set this before calling invoke; null or any non-Error state does nothing.
     */
    var value: SearchViewModel.ExploreStoryState? = null

    operator fun invoke() {
        when (val state = value) {
            is SearchViewModel.ExploreStoryState.Error -> {
                if (state.exception is NotLoginException) {
                    fragment.exploreNavigator.start()
                    fragment.requireActivity().finish()
                } else {
                    fragment.showMessageResource(R.string.error_unknown)
                }
            }
            else -> Unit // nop
        }
    }
}
