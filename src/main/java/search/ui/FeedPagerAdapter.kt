/*
 * Supplies a ViewPager2 with one tab fragment per SortMode constant by matching each page position
 * to a constant's ordinal, so page order follows the enum's declaration order; any position that
 * no branch matches throws MiinException.
 */
package search.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.mapper.SortMode
import tw.welvivel.common.exceptions.MiinException

class FeedPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment = when (position) {
        SortMode.MostRelevant.ordinal -> MostRelevantTab()
        SortMode.User.ordinal -> UserTabFragment()
        SortMode.Story.ordinal -> StoryTab()
        SortMode.Tag.ordinal -> TagTab()
        else -> throw MiinException("out of index")
    }

    override fun getItemCount(): Int = SortMode.values().size
}
