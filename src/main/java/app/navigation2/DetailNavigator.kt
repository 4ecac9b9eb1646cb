package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.model2.CommentId
import app.model2.StoryId
import app.model2.UserId

/**
 * Any of library, user and commentId may be null; only commentId may be omitted.
 */
interface DetailNavigator {
    fun showDetail(
        fm: FragmentManager,
        parent: Fragment,
        library: StoryId?,
        user: UserId?,
        commentId: CommentId? = null
    )
}
