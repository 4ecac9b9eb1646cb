package app.story

import app.content.OnProgressListener
import app.model2.MentionState

/**
 * [OnProgressListener] implementation that forwards the state and position to the view holder's item click listener.
 */
class PlaybackStateForwarder(val owner: StoryViewHolder) : OnProgressListener {
    override fun onProgress(state: MentionState, position: Long) =
            owner.itemClick.seekTo(state, position)
}
