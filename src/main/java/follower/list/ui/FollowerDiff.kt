/*
 * Tells DiffUtil that two followers are the same row when their userId matches, and that the row
 * needs rebinding whenever the models are not equal.
 */
package follower.list.ui

import androidx.recyclerview.widget.DiffUtil
import app.followerlist.FollowerModel

internal object FollowerDiff {
    val itemCallback =
        object : DiffUtil.ItemCallback<FollowerModel>() {
            override fun areContentsTheSame(
                oldItem: FollowerModel,
                newItem: FollowerModel,
            ) = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: FollowerModel,
                newItem: FollowerModel,
            ) = oldItem.userId == newItem.userId
        }
}
