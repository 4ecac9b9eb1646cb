/*
 * Contract through which story rows report user actions on a story, its author or its comments
 * back to their host. The same host also serves audio: it creates players, registers
 * MediaSourceCallback listeners for playback updates and says whether a story's audio list is
 * playing.
 */
package app.ui.listeners

import app.model2.MediaSourceCallback
import app.model2.StoryId
import com.google.android.exoplayer2.ExoPlayer

interface StoryActionListener {
    fun onCommentClick(storyId: Long)
    fun onReactionClick(storyId: Long)
    fun onStoryClick(model: StoryBaseModel)
    fun onAvatarClick(userId: Long)
    fun onUserClick(userId: Long)
    fun onStoryLongClick(model: StoryBaseModel)
    fun onShareClick(model: StoryBaseModel)
    fun onMoreClick(model: StoryBaseModel)
    fun onStoryDeleted(storyId: Long)
    fun onStoryViewed(storyId: StoryId)
    fun onFollowChanged(userId: Long, isFollowed: Boolean)
    fun showDialog(listener: StoryDismissListener)
    fun createAudioPlayer(audioUrl: String): ExoPlayer?
    fun bindAudioListener(callback: MediaSourceCallback)
    fun isAudioPlaying(audioList: List<String>): Boolean
}
