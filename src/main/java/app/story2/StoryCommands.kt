/*
 * Declares the commands a story screen accepts from its callers: playback and media control,
 * comment and profile navigation, counters, menus, dialogs and web views. StoryView extends it
 * together with Readiness and TouchListener, so whatever implements StoryView must provide every
 * one of these.
 */
package app.story2

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.content.LinkAction
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.model2.MentionState
import app.model2.PlayerDuration
import app.model2.ProgressInfo
import app.model2.ReactionType
import app.model2.Story
import com.google.android.exoplayer2.SimpleExoPlayer

interface StoryCommands {
    fun setProgress(value: Long)
    fun setDuration(duration: Long)
    fun findMedia(id: String): PlayerDuration
    fun setTitle(title: String)
    fun hideKeyboard()
    fun setFollowed(userId: Long, isFollowed: Boolean)
    fun dismissMenu()
    fun setListener(listener: PlayerListener)
    fun stopRefresh()
    fun setViews(viewCount: Long)
    /**
     * The LiveData is nullable, so callers must handle a null result before observing it.
     */
    fun getMuteState(): LiveData<Boolean>?

    /**
     * The owner the story rows observe their media state with; the fragment's view lifecycle.
     */
    fun getViewLifecycleOwner(): LifecycleOwner

    fun openComments(commentModel: CommentModel)
    fun setStoryId(storyId: Long)
    fun setLikes(likes: Long)
    /**
     * rememberPosition and seekTo both key on a String media id with a Long position.
     */
    fun rememberPosition(id: String, position: Long)
    fun showCommentSheet(commentModel: ContentModel)
    /**
     * Only url must be passed; payload defaults to null and needHeader to false, and url itself
     * may be null.
     */
    fun showWebView(url: String?, payload: LinkAction? = null, needHeader: Boolean = false)
    fun bindStory(source: MediaSourceCallback?)
    fun showShare(commentModel: CommentModel)
    fun openHashtag(commentModel: CommentModel)
    fun setCaption(caption: String?)
    fun showHint(hint: String)
    /**
     * isLoading and hasComment are plain, non-suspending queries that return at once.
     */
    fun isLoading(): Boolean
    /**
     * Builds a SimpleExoPlayer from a Uri that may be null.
     */
    fun createMediaSource(uri: Uri?): SimpleExoPlayer
    fun resetPlayer()
    fun showStatus(story: Story?)
    fun setDestination(sortOrder: CommentSortType)
    fun setTagCounts(tagCounts: Map<ReactionType, Int>)
    fun hasComment(commentId: Long): Boolean
    fun openProfile(commentModel: CommentModel)
    fun seekTo(mediaId: String, position: Long)
    /**
     * Returns a CommentSortType, the same type setDestination accepts.
     */
    fun getPlaybackState(): CommentSortType
    fun clearMedia()
    fun markCommentRead(commentId: Long, text: String?)
    fun bindUser(header: ProgressInfo)
    fun setPageIndex(index: Int)
    fun showDialog(dialog: BlockedUserModel)
    fun setSortOrder(callback: LoadCallback)
    fun hideControls()
    fun bindHeader(listener: MediaSourceListener)
    fun refreshList()
    fun isValid(value: String): Boolean
    fun showMenu(comment: ContentModel, isSelf: Boolean)
    fun showUserStories(commentModel: CommentModel)
    fun showMention(state: MentionState, storyId: Long)
    /** A tapped NER cell (DispatchingClickListener kind 3) opens that NER's page. */
    fun onNerClick(nerId: Long)
}
