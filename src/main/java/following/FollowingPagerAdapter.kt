package following

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.following.list.FollowingType
import tw.welvivel.common.exceptions.MiinException

class FollowingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Each page is created once and reused, so repeated calls return the same fragment.
     */
    private val userPage by lazy {
        FollowingPage.create2(FollowingType.User)
    }
    private val hashtagPage by lazy {
        FollowingPage.create2(FollowingType.Hashtag)
    }

    /**
     * One page per FollowingType entry, indexed by ordinal.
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
                // Positions outside the enum's ordinals throw.
                throw MiinException("out of index")
            }
        }
    }
}
