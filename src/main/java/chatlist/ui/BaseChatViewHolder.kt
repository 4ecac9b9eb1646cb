/*
 * Base for chat list row holders: wraps a binding's root view and requires a bind step for each
 * ChatRoomItem.
 */
package chatlist.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.chatlist.ChatRoomItem

abstract class BaseChatViewHolder(holder: ViewBinding) : RecyclerView.ViewHolder(holder.root) {
    abstract fun bind(chatRoomItem: ChatRoomItem)
}
