package app.story

import android.view.View

/**
 * The emoji of a story comment row. StoryCommands has no emoji call, so the tap opens the comment
 * like the row's more button. kind is the dispatch code the row passes (1).
 */
class CommentEmojiClickListener(
    private val holder: StoryCommentViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.itemClick.openComments(holder.model)
    }
}
