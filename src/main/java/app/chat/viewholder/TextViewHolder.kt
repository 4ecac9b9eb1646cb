/*
 * Renders a StoryMessage as a card with the author, an optional cover image, a title or a no-text
 * label, a relative creation time, clock and date labels and a sending marker. bind acts only on
 * StoryMessage. It ends by attaching a PlayClickListener that carries the message and 1.
 */
package app.chat.viewholder

import android.view.View
import androidx.core.view.isVisible
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.chatroom.message.SendStatus
import app.chatroom.message.StoryMessage
import app.ui.binding.StoryViewBinding
import app.ui.listeners.PlayClickListener
import app.ui.util.ImageScaleType
import app.ui.util.loadUrlWithPlaceholders
import app.utils.RelativeTimeFormatterImpl
import java.text.SimpleDateFormat
import java.util.Locale
import tw.welvivel.miin.R

class TextViewHolder(
    val binding: StoryViewBinding,
    @JvmField val controller: FeedController
) : MessageHolder(binding.root) {
    val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    override fun bind(item: Message2) {
        (item as? StoryMessage)?.let {
            binding.timeText.visibility = if (it.showTime) View.VISIBLE else View.INVISIBLE
            binding.authorText.text = it.authorName

            // Hiding the cover first, then showing it only for a non-empty URL, keeps a recycled
            // row from showing an earlier cover.
            binding.cvImage.isVisible = false
            it.coverUrl?.takeIf { url -> url.isNotEmpty() }?.let { url ->
                binding.cvImage.isVisible = true
                binding.coverImage.loadUrlWithPlaceholders(
                    url,
                    R.drawable.ic_placeholder_image,
                    0,
                    ImageScaleType.CENTER_CROPPED
                )
            }

            // Only null counts here. An empty coverUrl with a null title still takes the else
            // branch, which shows tvTitle with no text and hides tvNoText.
            if (it.coverUrl == null && it.title == null) {
                binding.tvTitle.isVisible = false
                binding.tvNoText.isVisible = true
            } else {
                binding.tvTitle.isVisible = true
                binding.tvNoText.isVisible = false
                binding.tvTitle.text = it.title
            }

            // createAt is multiplied by 1000 before formatMillis, so 1500 becomes 1500000. A null
            // createAt leaves the earlier relative text in place.
            it.createAt?.let { createAt ->
                binding.relativeTimeText.text = RelativeTimeFormatterImpl(binding.root.context)
                    .formatMillis(createAt * 1000)
            }
            setFormattedValue(it.time, 1000L, timeFormat, binding.timeText)
            binding.tvState.isVisible = it.state == SendStatus.SENDING
            binding.tvDate.isVisible = it.showDate
            setFormattedValue(it.time, 1000L, dateFormat, binding.tvDate)

            binding.root.setOnClickListener(
                PlayClickListener(this, it, 1)
            )
        }
    }

    companion object {
        const val NONE = 0
    }
}
