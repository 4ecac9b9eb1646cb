/*
 * Supplies ViewPager2 with two pages for one story. Position 0 builds a SocialSourcePageFragment
 * and every other position builds a NewsSourcePageFragment, each given the story id under the same
 * argument key.
 */
package app.ui.listeners4

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import news.source.page.NewsSourcePageFragment
import social.source.SocialSourcePageFragment

class NewsSourcePagerAdapter(
    fragment: Fragment,
    private val storyId: Long,
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Only 0 and 1 are requested, because getItemCount returns 2.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            SocialSourcePageFragment().apply {
                arguments = bundleOf("KeyStoryId" to storyId)
            }
        } else {
            NewsSourcePageFragment().apply {
                arguments = bundleOf("KeyStoryId" to storyId)
            }
        }
    }
}
