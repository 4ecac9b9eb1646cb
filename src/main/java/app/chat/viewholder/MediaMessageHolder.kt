/*
 * Binds a shared story card from another user. bind casts the item to OtherMiinStory and returns
 * on any other type. It then fills the author, title, cover, relative age and the message time and
 * date. A tap on the row calls controller.onReplyTo with the story id and null.
 */
package app.chat.viewholder

import android.view.View
import androidx.core.view.isVisible
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.chatroom.message.OtherMiinStory
import app.ui.binding.OtherStoryViewBinding
import app.ui.util.ImageScaleType
import app.ui.util.loadUrlWithPlaceholders
import app.utils.RelativeTimeFormatterImpl
import tw.welvivel.miin.R
import java.text.SimpleDateFormat
import java.util.Locale

class MediaMessageHolder(
    private val binding: OtherStoryViewBinding,
    private val controller: FeedController
) : MessageHolder(binding.root) {
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    override fun bind(item: Message2) {
        val item = item as? OtherMiinStory ?: return
        with(binding) {
            messageTimeText.visibility = if (item.showTime) View.VISIBLE else View.INVISIBLE
            messageText.text = item.authorName
            val cardView = binding.cvImage
            // The cover is hidden first and shown only for a non-empty URL, so a recycled row
            // never keeps a cover card for an item that has none.
            cardView.visibility = View.GONE
            val url = item.coverUrl
            if (!url.isNullOrEmpty()) {
                cardView.visibility = View.VISIBLE
                imageView.loadUrlWithPlaceholders(url, R.drawable.ic_placeholder_image, 0, ImageScaleType.CENTER_CROPPED)
            }
            // createAt is in seconds, so 1700 becomes 1700000 ms. A null createAt skips this step
            // and leaves timeText as it was.
            item.createAt?.times(1000L)?.let {
                timeText.text = RelativeTimeFormatterImpl(binding.root.context).formatMillis(it)
            }
            titleText.text = item.title
            setFormattedValue(item.time, 1000L, timeFormat, messageTimeText)
            tvDate.isVisible = item.showDate
            setFormattedValue(item.time, 1000L, dateFormat, tvDate)
            // The lambda captures the item bound here, so a tap replies to that story.
            root.setOnClickListener { controller.onReplyTo(item.storyId, null) }
        }
    }
}
