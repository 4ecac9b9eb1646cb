/*
 * Callbacks the explore list uses to query playback and progress by audio URL, report taps and
 * pagination, and track holders from binding to recycling.
 */
package app.ui.audio

import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.model2.PlayerDuration

interface ExploreController {
    fun onPlay(audioUrl: String?)

    fun getProgress(audioUrl: String?): PlayerDuration?
    fun isPlaying(audioUrl: String?): Boolean
    fun onReactionClick(holder: MediaSourceListener)
    fun onLikeClick(storyId: Long)
    fun onUserClick(userId: Long)
    fun onLoadMore()
    fun onHolderRecycled(holder: MediaSourceCallback)
    fun onStoryClick(storyId: Long)
    fun onHolderBound(holder: MediaSourceCallback)
}
