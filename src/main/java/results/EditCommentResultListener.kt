package results

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import tw.welvivel.miin.home.app.tabFragments
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Result "KeyEditCommentResult" (KeyEditCommentId): a comment was edited. A missing or 0 id is
 * ignored.
 */
class EditCommentResultListener(private val activity: HomeActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val commentId = result.getLong("KeyEditCommentId")
        if (commentId == 0L) {
            return
        }
        for (fragment in activity.tabFragments()) {
            fragment.onItemSelected(commentId)
        }
    }
}
