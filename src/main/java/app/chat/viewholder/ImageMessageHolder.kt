/*
 * Binds an incoming image message: time and date labels, an image view sized from the message's
 * width and height, and a tap that hands imageUrl to the controller. The layout ratio is rebuilt
 * on every bind, so no ratio carries over from a previously bound image.
 */
package app.chat.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageMessageBinding
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.chatroom.message.OtherImageMessage
import app.ui.util.loadUrlWithPlaceholders
import java.text.SimpleDateFormat
import java.util.Locale

class ImageMessageHolder(
        private val binding: ImageMessageBinding,
        private val controller: FeedController
) : MessageHolder(binding.root) {

        private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

        override fun bind(message: Message2) {
                if (message !is OtherImageMessage) {
                        return
                }
                binding.timeText.visibility =
                        if (message.showTime) {
                                View.VISIBLE
                        } else {
                                View.INVISIBLE
                        }
                // Time and date both come from message.time, with the same 1000 factor the other
                // holders use.
                setFormattedValue(
                        message.time,
                        1000L,
                        timeFormat,
                        binding.timeText
                )
                binding.dateText.visibility = if (message.showDate){
                        View.VISIBLE
                } else {
                        View.GONE
                }
                setFormattedValue(
                        message.time,
                        1000L,
                        dateFormat,
                        binding.dateText
                )
                val params =
                        binding.imageView.layoutParams as ConstraintLayout.LayoutParams
                when {
                        // Both sides must be non-zero. Otherwise the ratio would divide by zero or
                        // yield a zero height, so the view falls back to a square.
                        message.width != 0 && message.height != 0 -> {
                                // Follow the image's aspect ratio, at most 1.5 times as high as wide
                                val ratio = minOf(message.height / message.width.toFloat(), 1.5f)
                                // The "h," prefix lets ConstraintLayout derive the height from the
                                // width. For 400×800 the ratio is capped at 1.5, giving
                                // "h,400:600"; for 400×200 it is 0.5, giving "h,400:200". toInt
                                // truncates any fraction.
                                params.dimensionRatio = "h,${message.width}:${(message.width * ratio).toInt()}"
                        }
                        else -> {
                                params.dimensionRatio = "h,1:1"
                        }
                }
                // Assigning the params back makes the view apply the new ratio.
                binding.imageView.layoutParams = params
                binding.imageView.setOnClickListener { controller.onHashtagClick(message.imageUrl) }
                binding.imageView.loadUrlWithPlaceholders(message.imageUrl, 0, 0)
        }

        companion object {
                const val VISIBLE = 0
        }
}
