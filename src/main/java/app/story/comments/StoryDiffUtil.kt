/*
 * Supplies StoryAdapter's diff callback; both checks compare whole StoryModel values with ==, so
 * any changed field makes two items differ.
 */
package app.story.comments

import androidx.recyclerview.widget.DiffUtil
import userdetail2.StoryModel

object StoryDiffUtil {

    val diffCallback = object : DiffUtil.ItemCallback<StoryModel>() {
        override fun areItemsTheSame(oldItem: StoryModel, newItem: StoryModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: StoryModel, newItem: StoryModel): Boolean {
            return oldItem == newItem
        }

    }
}
