package home

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.navigation2.HomeTab
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.tabFragments
import tw.welvivel.miin.home.app.tabParent

/**
 * Result "keyStoryDeletedResult" (keyStoryId): a story was deleted. The feed tab drops its back
 * stack and is shown, and every tab fragment removes the story. A missing or 0 id is ignored.
 */
class StoryDeletedResultListener(private val activity: HomeActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val storyId = result.getLong("keyStoryId")
        if (storyId == 0L) {
            return
        }
        activity.tabParent("FeedParentFragment")?.clearBackStack()
        if (activity.currentPage != HomeTab.FEED) {
            activity.showLoading(HomeTab.FEED)
        }
        for (fragment in activity.tabFragments()) {
            fragment.onDelete(storyId)
        }
    }
}
