package app.story

import app.content.OnProgressListener
import app.model2.MentionState

/**
 * [OnProgressListener] implementation that forwards the state and position to the view holder's item click listener.
 */
class StateForwarder(val owner: StoryViewHolder) : OnProgressListener {
    /**
     * The state and the Long position reach seekTo unchanged.
     */
    override fun onProgress(state: MentionState, position: Long) =
            owner.itemClick.showMention(state, position)
}
