/*
 * Binds an image message sent by the user. bind casts the item to MeImageMessage and returns on
 * any other type. It then sets the time and date, sizes the image from the item's width and
 * height, loads imageUrl and shows the send-state views.
 */
package app.chat.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.chatroom.message.MeImageMessage
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.chatroom.message.SendStatus
import app.ui.binding.CardItemBinding
import app.ui.listeners.InfodemicViewHolder
import app.ui.listeners.LinkTextClickListener
import app.ui.util.loadUrlWithPlaceholders
import java.text.SimpleDateFormat
import java.util.Locale

class ImageMessageHolder2(
    private val binding: CardItemBinding,
    @JvmField val controller: FeedController
) : MessageHolder(binding.root) {
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    override fun bind(item: Message2) {
        val item = item as? MeImageMessage ?: return
        with(binding) {
            timeText.visibility = if (item.showTime) View.VISIBLE else View.INVISIBLE
            setFormattedValue(item.time, 1000L, timeFormat, timeText)
            tvDate.isVisible = item.showDate
            setFormattedValue(item.time, 1000L, dateFormat, tvDate)
            // The "h," prefix keeps the width and lets the height follow the ratio. Height is
            // capped at 1.5 times the width, so 400x800 gives "h,400:600" and 800x400 gives
            // "h,800:400".
            val bg = ivImage.layoutParams as ConstraintLayout.LayoutParams
            // A zero in either size falls back to a square, which keeps a zero height out of the
            // ratio string.
            if (item.width != 0 && item.height != 0) {
                val ratio = (item.height / item.width.toFloat()).coerceAtMost(1.5f)
                bg.dimensionRatio = "h,${item.width}:${(item.width * ratio).toInt()}"
            } else bg.dimensionRatio = "h,1:1"
            // Assigning the params back requests a new layout; changing the object alone does not.
            ivImage.layoutParams = bg
            ivImage.setOnClickListener(
                LinkTextClickListener(this@ImageMessageHolder2, item, 2)
            )
            ivImage.loadUrlWithPlaceholders(item.imageUrl, 0, 0)
            tvState.visibility =
                if (item.state == SendStatus.SENDING) View.VISIBLE else View.GONE
            cvRedo.visibility =
                if (item.state == SendStatus.FAILED) View.VISIBLE else View.GONE
            cvRedo.setOnClickListener(
                InfodemicViewHolder(this@ImageMessageHolder2, item, 1)
            )
        }
    }
}
