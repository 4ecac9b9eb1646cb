/*
 * Moves the search view pager to each position it receives, with smooth scrolling; binding must be
 * set, or the !! throws.
 */
package search.ui

import welvirex.SearchBarBinding

internal class PagerPositionObserver(
    private val fragment: SearchFragment
) : (Int) -> Unit {

    override fun invoke(
        position: Int
    ) {
        (fragment.binding!! as SearchBarBinding)
            .layoutSearch
            .viewPager
            .setCurrentItem(
                position,
                true
            )
    }
}
