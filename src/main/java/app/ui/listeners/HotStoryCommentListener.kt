package app.ui.listeners

import android.view.View

/**
 * A tap on a hot story card's comment area opens the story's comments.
 */
class HotStoryCommentListener(
    private val holder: StoryAudioViewHolder,
    private val model: StoryBaseModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.controller.onCommentClick(model.storyId.value)
    }
}
