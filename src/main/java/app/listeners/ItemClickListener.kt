package app.listeners

import android.view.View
import app.transport.EmojiViewHolder
import emojilist.UserModel

/**
 * Click on a reaction row: opens that user's page. kind is the caller's lambda number (2 for the
 * emoji user rows, the only use).
 */
class ItemClickListener(
    private val holder: EmojiViewHolder,
    private val item: UserModel,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.callbacks.setHeartbeat(item.userId)
    }
}
