package app.comment

import android.view.View
import app.comment2.CommentData
import app.content.LinkAction
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.model2.MentionState
import app.model2.PlayerDuration

/**
 * Callbacks for user actions in the comment list. CommentAdapter hands the same instance to every
 * view holder it creates.
 */
interface CommentController {
    fun deleteComment(commentId: String)

    fun onAvatarClick(senderId: String)

    fun onLike(comment: CommentData)

    fun onReply(comment: CommentData)

    fun onEdit(comment: CommentData)

    fun isBlocked(senderId: String): Boolean


    /**
     * BlockedCommentViewHolder passes the comment's msgId here.
     */
    fun setExpanded(position: Long, expanded: Boolean)

    fun playAudio(mentionAudio: MentionState?, position: Long)

    fun seekAudio(position: Long, commentId: String)

    fun findComment(commentId: String): PlayerDuration?

    fun reportComment(id: String, content: LinkAction?, from: Boolean)

    fun setAudioDuration(commentId: String, duration: Long)

    fun onMediaSelected(mediaSource: MediaSourceCallback)

    fun onMediaAction(mediaSourceListener: MediaSourceListener)

    fun onTimeUpdate(duration: Long)

    fun setSortOrder(order: Int)

    fun showMenu(anchor: View, comment: CommentData)
}
