/*
 * Renders a MeMiinHashTag message into an AvatarItemBinding row: the tag, a story-count string,
 * three avatar images, time and date labels, a sending marker and a click listener. bind does all
 * of this in one pass, and only when the item casts to MeMiinHashTag; any other Message2 returns
 * without touching the views. Each holder keeps its own pair of SimpleDateFormat instances. The
 * same message time is written twice: once as a clock time into countText, the view whose
 * visibility showTime controls, and once as a date into tvDate.
 */
package app.chat.viewholder

import android.view.View
import androidx.core.view.isVisible
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.chatroom.message.SendStatus
import app.chatroom.message.MeMiinHashTag
import app.ui.binding.AvatarItemBinding
import app.ui.util.ImageScaleType
import app.ui.util.getItemString
import app.ui.util.loadUrlWithPlaceholders
import java.text.SimpleDateFormat
import java.util.Locale
import tw.welvivel.miin.R

/**
 * Binds only MeMiinHashTag; other messages leave the views untouched.
 */
class HashtagViewHolder(
    val binding: AvatarItemBinding,
    @JvmField val controller: FeedController
) : MessageHolder(binding.root) {
    /**
     * The hh pattern gives a 12-hour clock with an AM/PM marker, so 14:05 shows as 02:05 PM. Both
     * formats read the device locale once, when the holder is built.
     */
    val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    override fun bind(item: Message2) {
        (item as? MeMiinHashTag)?.let {
            binding.countText.visibility = if (it.showTime) View.VISIBLE else View.INVISIBLE
            // A null tag or storyCount skips its assignment, so a recycled row keeps the text from
            // its previous message.
            it.tag?.let { tag ->
                binding.statusText.text = tag
            }
            it.storyCount?.let { count ->
                binding.detailText.text =
                    getItemString(R.string.chat_share_hashtag_story_count, count.toInt())
            }

            // Avatar image
            (it.imageOneUrl ?: "").let { url ->
                binding.avatarOne.loadUrlWithPlaceholders(
                    url,
                    R.drawable.ic_placeholder_avatar,
                    0,
                    ImageScaleType.CENTER_CROPPED
                )
            }
            (it.imageTwoUrl ?: "").let { url ->
                binding.avatarThree.loadUrlWithPlaceholders(
                    url,
                    R.drawable.ic_placeholder_avatar,
                    0,
                    ImageScaleType.CENTER_CROPPED
                )
            }
            (it.imageThreeUrl ?: "").let { url ->
                binding.avatarTwo.loadUrlWithPlaceholders(
                    url,
                    R.drawable.ic_placeholder_avatar,
                    0,
                    ImageScaleType.CENTER_CROPPED
                )
            }

            setFormattedValue(it.time, 1000L, timeFormat, binding.countText)
            binding.tvState.isVisible = it.state == SendStatus.SENDING
            binding.tvDate.isVisible = it.showDate
            setFormattedValue(it.time, 1000L, dateFormat, binding.tvDate)

            // Every bind creates a fresh listener that carries this message and replaces the
            // previous listener.
            binding.root.setOnClickListener(ViewHolderClickListener(this, it, 0))
        }
    }
}
