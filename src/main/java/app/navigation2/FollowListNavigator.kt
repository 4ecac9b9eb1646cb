package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FollowListNavigator {
    /**
     * Opens the follower list: the users followed, or the follow requests to review.
     */
    fun open(fm: FragmentManager, fragment: Fragment, followType: FollowType)

    enum class FollowType {
        Following,
        Reviewing,
    }
}
