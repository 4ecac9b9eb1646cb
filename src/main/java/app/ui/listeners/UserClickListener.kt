package app.ui.listeners

import android.view.View
import app.transport.EmojiViewHolder
import emojilist.UserModel

/**
 * Click on the play area of a reaction row: plays that user's voice intro. kind is the caller's
 * lambda number (2 for the emoji user rows, the only use).
 */
class UserClickListener(
    private val item: UserModel,
    private val holder: EmojiViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.callbacks.setSessionId(item.audioUrl ?: "")
    }
}
