package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.model2.CommentId
import app.model2.StoryId
import app.model2.UserId

/**
 * library and user are required; only commentId may be omitted and arrive null.
 */
interface DetailNavigator {
    fun showDetail(
        fm: FragmentManager,
        parent: Fragment,
        library: StoryId,
        user: UserId,
        commentId: CommentId? = null
    )
}
