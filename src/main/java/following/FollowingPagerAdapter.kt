/*
 * Supplies the ViewPager2 pages, one FollowingPage per FollowingType, and each position matches
 * the ordinal of its enum entry.
 */
package following

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.following.list.FollowingType
import tw.welvivel.common.exceptions.MiinException

class FollowingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Each read creates a new page, as FragmentStateAdapter asks of createFragment.
     */
    private val userPage get() = run {
        FollowingPage.create2(FollowingType.User)
    }
    private val hashtagPage get() = run {
        FollowingPage.create2(FollowingType.Hashtag)
    }

    /**
     * The count follows the enum size, but createFragment handles only User and Hashtag and throws
     * for any other position.
     */
    override fun getItemCount(): Int = FollowingType.entries.size

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            FollowingType.User.ordinal -> {
                userPage
            }
            FollowingType.Hashtag.ordinal -> {
                hashtagPage
            }
            else -> {
                throw MiinException("out of index")
            }
        }
    }
}
