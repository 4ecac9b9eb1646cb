package app.ui.listeners

import android.view.View

/**
 * A tap on an integrated story card's avatar opens its author.
 */
class MenuClickListener(
    private val holder: AudioFeedViewHolder,
    private val model: StoryBaseModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.controller.onAvatarClick(model.userId.value)
    }
}
