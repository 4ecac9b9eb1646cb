/*
 * Binds a plain text message from another user. bind casts the item to OtherPlainText and returns
 * on any other type. It shows the message text and sets the time on the divider view, with the
 * date below it.
 */
package app.chat.viewholder

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.chatroom.message.OtherPlainText
import app.ui.binding.PlainTextOtherBinding
import java.text.SimpleDateFormat
import java.util.Locale

class TextMessageHolder2(
    private val binding: PlainTextOtherBinding,
    private val controller: FeedController
) : MessageHolder(binding.root) {
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    override fun bind(item: Message2) {
        val item = item as? OtherPlainText ?: return
        with(binding) {
            divider.visibility = if (item.showTime) View.VISIBLE else View.INVISIBLE
            messageText.text = item.message
            // LinkMovementMethod lets any ClickableSpan in the message receive taps.
            messageText.movementMethod = LinkMovementMethod.getInstance()
            // The divider also serves as the time label, so the cast throws if the layout changes
            // it to a view that is not a TextView.
            setFormattedValue(item.time, 1000L, timeFormat, divider as TextView)
            tvDate.isVisible = item.showDate
            setFormattedValue(item.time, 1000L, dateFormat, tvDate)
        }
    }
}
