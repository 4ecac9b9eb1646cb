/*
 * Diff rules for chat list items. Two chat models are the same row when their room ids match, and
 * any other pair is the same row only when the items are equal. Contents count as unchanged only
 * when the items are equal.
 */
package app.story

import androidx.recyclerview.widget.DiffUtil
import app.story2.ChatListItem

object ChatRoomDiffUtil {
    val callback = object : DiffUtil.ItemCallback<ChatListItem>() {
        override fun areContentsTheSame(
            old: ChatListItem,
            new: ChatListItem
        ): Boolean {
            return old == new
        }

        override fun areItemsTheSame(
            old: ChatListItem,
            new: ChatListItem
        ): Boolean {
            return if (old is ChatListItem.ChatModel && new is ChatListItem.ChatModel) {
                old.roomId == new.roomId
            } else {
                old == new
            }
        }
    }
}
