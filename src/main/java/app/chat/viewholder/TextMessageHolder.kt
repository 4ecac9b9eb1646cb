/*
 * Binds a plain-text message with its time and date labels and shows its send state: a sending
 * label while SENDING and a retry card when FAILED. bind ignores other message types.
 */
package app.chat.viewholder

import android.text.method.LinkMovementMethod
import android.view.View
import app.ui.binding.PlainTextBinding
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.chatroom.message.PlainTextMessage
import app.chatroom.message.SendStatus
import java.text.SimpleDateFormat
import java.util.Locale

class TextMessageHolder(
        private val binding: PlainTextBinding,
        @JvmField val controller: FeedController
) : MessageHolder(binding.root) {

        private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

        override fun bind(message: Message2) {
                if (message !is PlainTextMessage) {
                        return
                }
                // INVISIBLE keeps the time label's space, while the date label collapses with
                // GONE.
                binding.timeText.visibility =
                        if (message.showTime) {
                                View.VISIBLE
                        } else {
                                View.INVISIBLE
                        }
                binding.messageText.text = message.message
                // Lets links and other clickable spans in the message text respond to taps.
                binding.messageText.movementMethod = LinkMovementMethod.getInstance()

                setFormattedValue(
                        message.time,
                        1000L,
                        timeFormat,
                        binding.timeText
                )

                // The two state views depend on different states, so at most one of them is
                // visible.
                binding.stateText.visibility = if (message.state == SendStatus.SENDING) {
                        View.VISIBLE
                } else {
                        View.GONE
                }

                // The retry card appears only for FAILED messages.
                binding.redoCard.visibility = if (message.state == SendStatus.FAILED){ View.VISIBLE } else {
                    View.GONE
                }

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
                // The listener is attached on every bind with the current message. A GONE card
                // receives no taps, so it acts only for failed sends.
                binding.redoCard.setOnClickListener(ModelClickListener(this, message))
        }
}
