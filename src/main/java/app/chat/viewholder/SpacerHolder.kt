/*
 * Holds an empty row. bind ignores the item, so the view keeps the layout from FrameBinding and
 * never changes between items.
 */
package app.chat.viewholder

import app.chatroom.message.Message2
import app.ui.binding.FrameBinding
import java.text.SimpleDateFormat
import java.util.Locale

class SpacerHolder(
    binding: FrameBinding,
    private val controller: FeedController
) : MessageHolder(binding.root) {
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    /**
     * Any Message2 is accepted, with no type check.
     */
    override fun bind(item: Message2) {
    }
}
