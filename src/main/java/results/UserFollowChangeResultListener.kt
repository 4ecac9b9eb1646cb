package results

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import tw.welvivel.miin.home.app.tabFragments
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Result "UserPageFragmentKeyFollowChange" (keyUserId): the follow state of a user changed on the
 * user page. A missing or 0 id is ignored.
 */
class UserFollowChangeResultListener(private val activity: HomeActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val userId = result.getLong("keyUserId")
        if (userId == 0L) {
            return
        }
        for (fragment in activity.tabFragments()) {
            fragment.onItemRemoved(userId)
        }
    }
}
