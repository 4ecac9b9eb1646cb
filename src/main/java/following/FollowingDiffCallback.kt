/*
 * Supplies the DiffUtil item callback that the following adapter uses to diff submitted lists.
 */
package following

import androidx.recyclerview.widget.DiffUtil
import app.following.list.FollowingItem

object FollowingDiffCallback {
    private class ItemCallback : DiffUtil.ItemCallback<FollowingItem>() {
        /**
         * Both checks use equals, so a changed field counts as a different item and is removed and
         * inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: FollowingItem, newItem: FollowingItem) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: FollowingItem, newItem: FollowingItem) =
            oldItem == newItem
    }

    val diffCallback: DiffUtil.ItemCallback<FollowingItem> = ItemCallback()
}
