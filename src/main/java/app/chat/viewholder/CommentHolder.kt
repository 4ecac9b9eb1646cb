/*
 * Renders an incoming audio comment row: time and date labels, a translate toggle, the clip
 * length, a play button and an optional caption. bind first rejects any message that is not an
 * OtherAudioMessage, then sets every view from that message's fields. Playback state does not come
 * from the message. Instead, bind registers a listener on the FeedController, and each callback
 * compares the playing URL with this row's audioUrl. It then either resets the row or shows the
 * remaining time with the pause or play icon. Taps go back out through the controller and the
 * translate click listener.
 */
package app.chat.viewholder

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.CommentBinding
import app.chatroom.message.LoadState
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.chatroom.message.OtherAudioMessage
import app.analytics2.AnalyticsHelpers
import app.ui.util.getItemString
import tw.welvivel.miin.R
import java.text.SimpleDateFormat
import java.util.Locale

class CommentHolder(
        private val binding: CommentBinding,
        @JvmField val controller: FeedController
) : MessageHolder(binding.root) {

        /**
         * Each holder owns its own formatters, and the locale is fixed when the holder is created.
         * The pattern "hh:mm a" gives a 12-hour clock with a marker, so 14:05 renders as 02:05 PM.
         */
        private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

        override fun bind(message: Message2) {
                // Any other message type returns here, leaving all views as the previous bind set
                // them.
                if (message !is OtherAudioMessage) {
                        return
                }
                // INVISIBLE keeps the time label's space in the layout, while the date label below
                // uses GONE and collapses.
                binding.timeText.visibility =
                        if (message.showTime) {
                                View.VISIBLE
                        } else {
                                View.INVISIBLE
                        }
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
                binding.translateText.visibility = if (message.showTranslateButton) {
                        View.VISIBLE
                } else {
                        View.GONE
                }
                // The label names the next action: while the caption is shown it offers to hide
                // the translation, otherwise to show it.
                binding.translateText.text =
                        if (message.showCaption) {
                                binding.root.context.getString(
                                        R.string.story_details_comment_hide_translation
                                )
                        } else {
                                binding.root.context.getString(
                                        R.string.story_details_comment_show_translation
                                )
                        }
                // Scaled by 1000 before formatting, matching the scaling the playback listener
                // applies to duration minus position.
                binding.durationText.text = AnalyticsHelpers.formatDuration(message.duration * 1000L)
                binding.playButton.setOnClickListener { controller.onUrlClick(message.audioUrl) }
                // Visibility is set from showCaption first. Only the Empty branch below overrides
                // it; Loading and Success change only text and colour.
                binding.captionText.visibility = if (message.showCaption) View.VISIBLE else View.GONE
                when (val caption = message.caption) {
                        LoadState.Empty -> {
                                binding.captionText.visibility = View.GONE
                        }
                        LoadState.Loading -> {
                                binding.captionText.text = getItemString(R.string.chat_translate_failed)
                                binding.captionText.setTextColor(
                                        ResourcesCompat.getColor(binding.root.resources, R.color.gray30, null)
                                )
                        }
                        is LoadState.Success -> {
                                binding.captionText.text = caption.text
                                binding.captionText.setTextColor(
                                        ResourcesCompat.getColor(binding.root.resources, R.color.blue90, null)
                                )
                        }
                }
                // Each bind registers a listener tied to this message. For another URL, the row
                // resets to full duration, zero progress and the play icon. For its own URL, it
                // shows the remaining time: duration 30 and position 12 (whole seconds) give
                // -00:18.
                controller.setAudioPlaybackListener { audioUrl, duration, position, isPlaying ->
                        if (audioUrl != message.audioUrl) {
                                // Another URL is playing, so this row returns to its idle state.
                                binding.durationText.text = AnalyticsHelpers.formatDuration(message.duration * 1000L)
                                binding.audioProgress.pauseAnimation()
                                binding.audioProgress.setProgress(0f)
                                binding.playIcon.setImageResource(R.drawable.ic_chat_audio_play)
                        } else {
                                // Remaining playback time
                                binding.durationText.text = "-${AnalyticsHelpers.formatDuration((duration - position) * 1000L)}"
                                // The icon shows the action a tap would take: pause while playing,
                                // play otherwise.
                                if (isPlaying) {
                                        binding.playIcon.setImageResource(R.drawable.ic_chat_audio_pause)
                                        binding.audioProgress.playAnimation()
                                } else {
                                        binding.playIcon.setImageResource(R.drawable.ic_chat_audio_play)
                                        binding.audioProgress.pauseAnimation()
                                }
                        }
                }
                // A new listener is built on every bind so it carries the message now shown.
                binding.translateText.setOnClickListener(MultiActionClickListener(this, message, 0))
        }

        companion object {
                const val VISIBLE = 0
        }
}
