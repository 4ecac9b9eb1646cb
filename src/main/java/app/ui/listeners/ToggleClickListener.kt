package app.ui.listeners

import android.view.View

/**
 * A tap on an integrated story card's nickname opens its author.
 */
class ToggleClickListener(
    private val holder: AudioFeedViewHolder,
    private val model: StoryBaseModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.controller.onUserClick(model.userId.value)
    }
}
