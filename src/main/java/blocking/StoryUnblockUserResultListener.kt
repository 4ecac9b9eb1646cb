package blocking

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.navigation2.HomeTab
import tw.welvivel.miin.home.app.tabParent
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Result "story_unblock_user": a user was unblocked from a story. The listed tabs drop their back stacks, then the feed and search tabs
 * reload their first page.
 */
class StoryUnblockUserResultListener(private val activity: HomeActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        for (tag in listOf("FeedParentFragment", "SearchParentFragment", "NotificationParentFragment", "ProfileParentFragment")) {
            activity.tabParent(tag)?.clearBackStack()
        }
        activity.tabParent("FeedParentFragment")?.updatePageState(HomeTab.FEED)
        activity.tabParent("SearchParentFragment")?.updatePageState(HomeTab.SEARCH)
    }
}
