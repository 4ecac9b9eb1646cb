/*
 * Supplies the item callback that the comment adapter uses to diff lists, comparing items only by
 * equality.
 */
package app.comment

import androidx.recyclerview.widget.DiffUtil
import app.comment2.CommentState

object CommentDiffCallbacks {
    val ITEM_CALLBACK: DiffUtil.ItemCallback<CommentState> = object : DiffUtil.ItemCallback<CommentState>() {
        // Identity is full equality, so an edited comment counts as a new item and is removed and
        // inserted rather than updated in place.
        override fun areItemsTheSame(oldItem: CommentState, newItem: CommentState): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CommentState, newItem: CommentState): Boolean {
            return oldItem == newItem
        }
    }
}
