/*
 * Declares the callbacks through which comment view holders report taps and query playback and
 * audio state; the adapter passes one controller to every holder it creates, so a single
 * implementation serves the whole list.
 */
package app.comment

import android.view.View
import app.comment2.CommentData
import app.content.LinkAction
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.model2.MentionState
import app.model2.PlayerDuration

interface CommentController {
    fun onImageClick(imageUrl: String)

    fun onHashtagClick(text: String)

    fun openCommentTarget(data: CommentData)

    fun onBlockedUserClick(data: CommentData)

    fun onCommentAudioClick(data: CommentData)

    /**
     * Takes a nullable URL, so each implementation has to decide what a missing URL means for
     * playback state.
     */
    fun isPlaying(url: String?): Boolean


    /**
     * Like (true) or unlike (false) of a comment by its id.
     */
    fun onReactionClick(commentId: Long, isLiked: Boolean)

    fun onRadioStateClick(state: MentionState?, recordId: Long)

    fun onFollowClick(userId: Long, userName: String)

    /**
     * May return null, so callers must handle an audio URL that has no known source.
     */
    fun getAudioSource(audioUrl: String): PlayerDuration?

    fun onLinkClick(link: String, linkAction: LinkAction?, deeplink: Boolean)

    /**
     * The user name comes before the ID here, unlike onFollowClick.
     */
    fun insertMention(userName: String, userId: Long)

    fun addSourceCallback(listener: MediaSourceCallback)

    fun addSourceListener(listener: MediaSourceListener)

    fun onRadioClick(recordId: Long)

    fun onEmojiClick(emoji: Int)

    fun showCommentMenu(anchor: View, data: CommentData)

    fun onCommentChanged(commentId: Long)

    fun onCommentSent(storyId: Long, commentId: Long)
}
