package app.feed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model2.CategoryType
import tw.welvivel.common.exceptions.MiinException

/**
 * Supplies the three feed pages and keeps a reference to each FeedFragment it hands out.
 */
class FeedPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment){

    // Pages already in the fragment manager (a recreated pager restores them without createFragment) are held too.
    val fragments = ArrayList(fragment.childFragmentManager.fragments.filterIsInstance<FeedFragment>())

    override fun createFragment(position: Int): Fragment {
        // Hot, Following and News are at pages 0, 1 and 2.
        val frag = when (position) {
            0 -> FeedFragment.newInstance(CategoryType.Hot)
            1 -> FeedFragment.newInstance(CategoryType.Following)
            2 -> FeedFragment.newInstance(CategoryType.News)
            else -> throw MiinException("out of index")
        }
        fragments.add(frag)
        return frag
    }

    /**
     * The count follows the CategoryType enum, while createFragment handles only positions 0 to 2.
     * If the enum had another value, its page would throw MiinException.
     */
    override fun getItemCount(): Int = CategoryType.values().size

}
