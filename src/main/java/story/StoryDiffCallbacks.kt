/*
 * Supplies the DiffUtil callback for the story list. Both checks use StoryModel equality, so an
 * item with any changed equal-relevant field counts as a different item.
 */
package story

import androidx.recyclerview.widget.DiffUtil
import userdetail.StoryModel

object StoryDiffCallbacks {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StoryModel>() {

        override fun areItemsTheSame(
            oldItem: StoryModel,
            newItem: StoryModel
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: StoryModel,
            newItem: StoryModel
        ) = oldItem == newItem

    }
}
