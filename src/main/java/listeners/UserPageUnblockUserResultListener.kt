package listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.navigation2.HomeTab
import tw.welvivel.miin.home.app.tabParent
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Result "UserPageFragmentKeyUnblockUser": a user was unblocked from the user page, which stays and shows them. The feed and
 * search tabs reload their first page.
 */
class UserPageUnblockUserResultListener(private val activity: HomeActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.tabParent("FeedParentFragment")?.updatePageState(HomeTab.FEED)
        activity.tabParent("SearchParentFragment")?.updatePageState(HomeTab.SEARCH)
    }
}
