/*
 * Binds a user-message row showing the sharing user's name, nickname and avatar, with time and
 * date labels and a sending indicator. bind ignores every message that is not a UserMessage. A tap
 * on the row goes to a ContentClickListener built for the current message.
 */
package app.chat.viewholder

import android.view.View
import app.ui.binding.ReceivedMessageBinding
import app.ui.listeners.ContentClickListener
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.chatroom.message.SendStatus
import app.chatroom.message.UserMessage
import app.ui.util.ImageScaleType
import app.ui.util.loadUrlWithPlaceholders
import java.text.SimpleDateFormat
import java.util.Locale
import tw.welvivel.miin.R

class ReceivedMessageHolder(
        private val binding: ReceivedMessageBinding,
        @JvmField val controller: FeedController
) : MessageHolder(binding.root) {

        /**
         * Each holder owns its formatters, fixed to the default locale at creation.
         */
        private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

        override fun bind(message: Message2) {
                if (message !is UserMessage) {
                        return
                }
                // INVISIBLE keeps the time label's space, while the date label collapses with
                // GONE.
                binding.timeText.visibility = if (message.showTime) View.VISIBLE else View.INVISIBLE
                binding.shareUserName.text = message.shareUserName
                binding.shareUserNickname.text = message.shareUserNickName
                // A null avatar URL skips loading, so a reused row keeps its previous avatar.
                message.shareUserAvatarUrl?.let {
                        binding.avatarImage.loadUrlWithPlaceholders(
                                it,
                                R.drawable.ic_placeholder_avatar,
                                0,
                                ImageScaleType.CENTER_CROPPED
                        )
                }
                setFormattedValue(
                        message.time,
                        1000L,
                        timeFormat,
                        binding.timeText
                )
                // The state label shows only while the message is SENDING.
                binding.stateText.visibility = if (message.state == SendStatus.SENDING) {
                        View.VISIBLE
                } else {
                        View.GONE
                }
                binding.dateText.visibility = if (message.showDate) View.VISIBLE else View.GONE
                setFormattedValue(
                        message.time,
                        1000L,
                        dateFormat,
                        binding.dateText
                )
                // Rebuilt on each bind so the click refers to the message now shown.
                binding.root.setOnClickListener(ContentClickListener(this, message, 1))
        }

        companion object {

                const val VISIBLE = 0
        }
}
