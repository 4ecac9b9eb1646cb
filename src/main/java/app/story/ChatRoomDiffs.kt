/*
 * Holds one shared DiffUtil callback for the chat room list.
 */
package app.story

import androidx.recyclerview.widget.DiffUtil
import app.story2.ChatListItem
import app.story2.ChatListItem.ChatModel

object ChatRoomDiffs {

    val DIFF_CALLBACK: ChatRoomDiffCallback = ChatRoomDiffCallback()

    class ChatRoomDiffCallback : DiffUtil.ItemCallback<ChatListItem>() {
        override fun areItemsTheSame(oldItem: ChatListItem, newItem: ChatListItem): Boolean {
            // Two ChatModel entries are the same row when their roomId matches, so a changed name
            // or selection counts as an update rather than a removal and insertion. Any other
            // pairing falls back to full equality.
            return if (oldItem is ChatModel && newItem is ChatModel) {
                oldItem.roomId == newItem.roomId
            } else {
                oldItem == newItem
            }
        }

        override fun areContentsTheSame(oldItem: ChatListItem, newItem: ChatListItem): Boolean {
            return oldItem == newItem
        }
    }

}
