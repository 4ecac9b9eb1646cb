package app.chat.viewholder

import androidx.recyclerview.widget.DiffUtil
import app.chatroom.message.CommentDisplay
import app.chatroom.message.Message2

object FeedDiffCallbacks {

        val diffCallback = ItemDiffCallback()

        class ItemDiffCallback : DiffUtil.ItemCallback<Message2>() {

                // Copies isEnabled from an old comment with the same id, else false. Two comments
                // count as the same item when their ids match; any other pair uses equals.
                override fun areItemsTheSame(oldItem: Message2, newItem: Message2): Boolean {
                        // Carry the enabled state of the old comment over to the new one
                        if (oldItem.id == newItem.id && newItem is CommentDisplay) {
                                newItem.isEnabled = (oldItem as? CommentDisplay)?.isEnabled ?: false
                        }
                        return if (newItem is CommentDisplay && oldItem is CommentDisplay) {
                                newItem.id == oldItem.id
                        } else {
                                oldItem == newItem
                        }
                }

                override fun areContentsTheSame(
                        oldItem: Message2,
                        newItem: Message2
                ): Boolean {
                        // Same carry-over as above, done before the equality check below.
                        if (oldItem.id == newItem.id && newItem is CommentDisplay) {
                                newItem.isEnabled = (oldItem as? CommentDisplay)?.isEnabled ?: false
                        }

                        return oldItem == newItem
                }
        }
}
