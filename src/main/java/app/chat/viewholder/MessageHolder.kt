/*
 * Base class for the chat row holders. Subclasses that need a message type cast the Message2 in
 * bind and return on a mismatch.
 */
package app.chat.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.message.Message2

abstract class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: Message2)
}
