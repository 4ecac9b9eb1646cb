package app.capture

import android.view.View
import app.story.StoryCommentViewHolder

/**
 * Opens the image of a story comment row, the way a tap on a story image does (setTitle with the
 * image's address). kind is the dispatch code the row passes (2).
 */
class ImageClickListener(
    private val holder: StoryCommentViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.itemClick.setTitle(holder.model.imageUrl)
    }
}
