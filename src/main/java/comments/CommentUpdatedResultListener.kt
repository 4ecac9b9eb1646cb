package comments

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import tw.welvivel.miin.home.app.tabFragments
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Result "comment_update_result" (storyId, isDeleteComment): a comment was added to or deleted from
 * a story. Tab fragments update that story's comment state.
 */
class CommentUpdatedResultListener(private val activity: HomeActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val storyId = result.getLong("storyId")
        val added = !result.getBoolean("isDeleteComment")
        for (fragment in activity.tabFragments()) {
            fragment.onItemChanged(storyId, added)
        }
    }
}
