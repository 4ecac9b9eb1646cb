package listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import tw.welvivel.miin.home.app.tabFragments
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Result "keyCreateCommentResult" (keyStoryId, keyCommentId): a comment was posted. A missing or 0
 * id means nothing is forwarded.
 */
class CreateCommentResultListener(private val activity: HomeActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val storyId = result.getLong("keyStoryId")
        val commentId = result.getLong("keyCommentId")
        if (storyId == 0L || commentId == 0L) {
            return
        }
        for (fragment in activity.tabFragments()) {
            fragment.onRange(storyId, commentId)
        }
    }
}
