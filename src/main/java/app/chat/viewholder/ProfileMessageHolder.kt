/*
 * Binds a shared user profile card. bind casts the item to OtherMiinUser and returns on any other
 * type. It then sets the name, nickname, avatar, time and date, and sends taps on the row to an
 * ItemClickListener built with this holder, the item and code 1.
 */
package app.chat.viewholder

import android.view.View
import androidx.core.view.isVisible
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.chatroom.message.OtherMiinUser
import app.ui.binding.OtherUserViewBinding
import app.ui.listeners.ItemClickListener
import app.ui.util.ImageScaleType
import app.ui.util.loadUrlWithPlaceholders
import tw.welvivel.miin.R
import java.text.SimpleDateFormat
import java.util.Locale

class ProfileMessageHolder(
    private val binding: OtherUserViewBinding,
    @JvmField val controller: FeedController
) : MessageHolder(binding.root) {
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    override fun bind(item: Message2) {
        val item = item as? OtherMiinUser ?: return
        with(binding) {
            // INVISIBLE keeps the space of the hidden time.
            timeText.visibility = if (item.showTime) View.VISIBLE else View.INVISIBLE
            shareUserName.text = item.shareUserName
            shareUserNickname.text = item.shareUserNickname
            // A null avatar URL skips the load, so the image view keeps whatever it already shows.
            item.shareUserAvatarUrl?.let {
                avatar.loadUrlWithPlaceholders(it, R.drawable.ic_placeholder_avatar, 0, ImageScaleType.CENTER_CROPPED)
            }
            setFormattedValue(item.time, 1000L, timeFormat, timeText)
            // Unlike the time, the date collapses when hidden, because setting isVisible to false
            // sets GONE.
            tvDate.isVisible = item.showDate
            setFormattedValue(item.time, 1000L, dateFormat, tvDate)
            root.setOnClickListener(ItemClickListener(this@ProfileMessageHolder, item, 1))
        }
    }
}
