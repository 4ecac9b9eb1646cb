package listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import tw.welvivel.miin.home.app.tabFragments
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Result "key_feed_unblock_user": a user was unblocked from the feed. The user id, 0 when the
 * bundle has none, is handed to every tab fragment.
 */
class FeedUnblockUserResultListener(private val activity: HomeActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val userId = result.getLong("key_feed_user_id")
        for (fragment in activity.tabFragments()) {
            fragment.onLike(userId)
        }
    }
}
