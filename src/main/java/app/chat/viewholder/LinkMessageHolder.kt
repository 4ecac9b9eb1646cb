/*
 * Binds a link message from another user. bind casts the item to OtherMiinLinkText and returns on
 * any other type. It shows the URL as underlined text in a fixed color, with the time and date
 * below. A tap on the row goes to a ToolbarClickListener, and a tap on the link text goes to a
 * LinkClickListener that carries the item.
 */
package app.chat.viewholder

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.chatroom.message.OtherMiinLinkText
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.ui.binding.PlainTextOtherBinding
import app.listeners.LinkClickListener
import tw.welvivel.miin.R
import java.text.SimpleDateFormat
import java.util.Locale

class LinkMessageHolder(
    @JvmField val binding: PlainTextOtherBinding,
    @JvmField val controller: FeedController
) : MessageHolder(binding.root) {
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    override fun bind(item: Message2) {
        val item = item as? OtherMiinLinkText ?: return
        // divider serves as the time label. It is hidden with INVISIBLE so its space remains, and
        // the cast to TextView below throws if the layout gives it another view type.
        binding.divider.visibility = if (item.showTime) View.VISIBLE else View.INVISIBLE
        // the link is escaped so that it is shown exactly as written
        val underlinedIne = "<u>" + TextUtils.htmlEncode(item.url.toString()) + "</u>"
        binding.messageText.text =
            Html.fromHtml(underlinedIne, Html.FROM_HTML_MODE_COMPACT)
        binding.messageText.setTextColor(binding.root.resources.getColor(R.color.blue50, null))
        setFormattedValue(item.time, 1000L, timeFormat, binding.divider as TextView)
        binding.tvDate.visibility = if (item.showDate) View.VISIBLE else View.GONE
        setFormattedValue(item.time, 1000L, dateFormat, binding.tvDate)
        binding.root.setOnClickListener(ToolbarClickListener(this, 0))
        // Turning selection off also clears the view's clickable flag, so the click listener must
        // be set after this call; setting it makes the view clickable again.
        binding.messageText.setTextIsSelectable(false)

        binding.messageText.setOnClickListener(
            LinkClickListener(item, this, 2)
        )
    }
}
