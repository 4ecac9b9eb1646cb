package listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.navigation2.HomeTab
import tw.welvivel.miin.home.app.tabParent
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Result "keyStoryBlockUserResult": a user was blocked from a story; afterwards the feed tab is shown. The listed tabs drop their back stacks, then the feed and search tabs
 * reload their first page.
 */
class StoryBlockUserResultListener(private val activity: HomeActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        for (tag in listOf("FeedParentFragment", "SearchParentFragment", "NotificationParentFragment", "ProfileParentFragment")) {
            activity.tabParent(tag)?.clearBackStack()
        }
        activity.tabParent("FeedParentFragment")?.updatePageState(HomeTab.FEED)
        activity.tabParent("SearchParentFragment")?.updatePageState(HomeTab.SEARCH)
        if (activity.currentPage != HomeTab.FEED) {
            activity.showLoading(HomeTab.FEED)
        }
    }
}
