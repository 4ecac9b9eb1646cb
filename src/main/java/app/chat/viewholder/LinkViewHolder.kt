/*
 * Renders a LinkTextMessage as underlined blue text, with time and date labels and send-state
 * markers. bind acts only when the item is a LinkTextMessage; other messages leave the views as
 * they were. Clicks are split between two listeners: the row goes to HolderClickListener, and the
 * link text goes to RouteClickListener, which also receives the message.
 */
package app.chat.viewholder

import android.text.Html
import android.view.View
import androidx.core.view.isVisible
import app.chatroom.message.LinkTextMessage
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.chatroom.message.SendStatus
import app.ui.binding.PlainTextBinding
import java.text.SimpleDateFormat
import java.util.Locale
import tw.welvivel.miin.R

class LinkViewHolder(
    @JvmField val binding: PlainTextBinding,
    @JvmField val controller: FeedController
) : MessageHolder(binding.root) {
    val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    override fun bind(item: Message2) {
        (item as? LinkTextMessage)?.let {
            binding.timeText.visibility = if (it.showTime) View.VISIBLE else View.INVISIBLE

            // The whole text is parsed as HTML, so tags or entities inside it.text render too: "a
            // &amp; b" shows as "a & b".
            val underlineText = "<u>${it.text}</u>"
            val styledText = Html.fromHtml(underlineText, Html.FROM_HTML_MODE_COMPACT)
            binding.messageText.text = styledText
            binding.messageText.setTextColor(binding.root.resources.getColor(R.color.blue50, null))

            setFormattedValue(it.time, 1000L, timeFormat, binding.timeText)
            binding.stateText.isVisible = it.state == SendStatus.SENDING
            // SENDING shows stateText and FAILED shows redoCard; any other state hides both.
            binding.redoCard.isVisible = it.state == SendStatus.FAILED
            binding.dateText.isVisible = it.showDate
            setFormattedValue(it.time, 1000L, dateFormat, binding.dateText)

            binding.root.setOnClickListener(HolderClickListener(this, 0))
            // setTextIsSelectable also resets the view's clickable flag, so it must run before
            // setOnClickListener, which turns clicking back on.
            binding.messageText.setTextIsSelectable(false)
            binding.messageText.setOnClickListener(RouteClickListener(it, this, 0))
        }
    }
}
