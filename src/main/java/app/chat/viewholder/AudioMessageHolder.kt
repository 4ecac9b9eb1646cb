/*
 * Binds a voice message sent by the user. bind casts the item to MeAudioMessage and returns on any
 * other type. It then fills the time and date labels, the send-state views, the translate toggle
 * and the caption from the item's fields. Taps on retry, play and translate go to listener objects
 * built with this holder, the item and a code. Playback progress comes back through a listener
 * registered on the FeedController, which compares the reported URL with this item's audioUrl to
 * choose between live progress and an idle reset.
 */
package app.chat.viewholder

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.chatroom.message.LoadState
import app.chatroom.message.MeAudioMessage
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.chatroom.message.SendStatus
import app.analytics2.AnalyticsHelpers
import app.ui.binding.AudioViewBinding
import app.ui.listeners.ActionClickListener
import app.ui.listeners.DialogClickListener
import app.ui.listeners.MultiTypeClickListener
import app.ui.util.getItemString
import tw.welvivel.miin.R
import java.text.SimpleDateFormat
import java.util.Locale

class AudioMessageHolder(
    private val binding: AudioViewBinding,
    @JvmField val controller: FeedController
) : MessageHolder(binding.root) {

    /**
     * Each holder keeps its own formatters. "hh:mm a" gives a 12-hour time with an AM/PM marker in
     * the device locale, so 14:05 shows as 02:05 PM in English.
     */
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    override fun bind(item: Message2) {
        val item = item as? MeAudioMessage ?: return
        with(binding) {
            // INVISIBLE keeps the time's space in the layout, while the date label below collapses
            // when hidden.
            timeText.visibility = if (item.showTime) View.VISIBLE else View.INVISIBLE
            // The time is formatted whether or not the label is shown.
            setFormattedValue(item.time, 1000L, timeFormat, timeText)

            tvDate.isVisible = item.showDate
            setFormattedValue(item.time, 1000L, dateFormat, tvDate)

            // The sending label and the retry card are each shown for one state only, so a SENT
            // message hides both.
            tvState.visibility = if (item.state == SendStatus.SENDING) View.VISIBLE else View.GONE
            cvRedo.visibility = if (item.state == SendStatus.FAILED) View.VISIBLE else View.GONE
            cvRedo.setOnClickListener(ActionClickListener(this@AudioMessageHolder, item, 1))
            // A null showTranslateButton counts as false, and the button also stays hidden until
            // the message is SENT.
            tvTranslate.isVisible =
                item.showTranslateButton == true && item.state == SendStatus.SENT
            // item.duration is in seconds and is turned into milliseconds, so 75 becomes 75000.
            // The playback listener below restores this same value whenever another clip is
            // reported.
            duration.text = AnalyticsHelpers.formatDuration(item.duration * 1000L)
            tvTranslate.text = if (item.showCaption) root.context.getString(R.string.story_details_comment_hide_translation) else root.context.getString(
                R.string.story_details_comment_show_translation)

            playButton.setOnClickListener(MultiTypeClickListener(item, this@AudioMessageHolder, 1))
            // These set visibility from showCaption first. The Empty branch below then hides the
            // caption text even when showCaption is true, so the when must run after them.
            tvCaption.isVisible = item.showCaption
            vBar.isVisible = item.showCaption
            when (item.caption) {
                LoadState.Loading -> {
                    tvCaption.text = getItemString(R.string.chat_translate_failed)
                    tvCaption.setTextColor(
                        ResourcesCompat.getColor(
                            root.resources,
                            R.color.gray30,
                            null
                        )
                    )
                }
                LoadState.Empty -> {
                    // The caption text is left as it was, but hidden.
                    tvCaption.visibility = View.GONE
                }
                // 轉文字成功
                is LoadState.Success -> {
                    tvCaption.text = (item.caption as LoadState.Success).text
                    tvCaption.setTextColor(
                        ResourcesCompat.getColor(
                            root.resources,
                            R.color.blue90,
                            null
                        )
                    )
                }
            }

            // The listener closes over this item, so it shows progress only when the reported url
            // equals item.audioUrl. For any other url it puts the row back to idle: full duration,
            // a paused animation at progress 0, and the play icon.
            controller.setAudioPlaybackListener { url, progress, durationMs, isPlaying ->
                if (url == item.audioUrl) {
                    // The room's tick passes the clip's length, then its position, in whole
                    // seconds: 60 and 15 give the time left, -00:45.
                    duration.text = "-${AnalyticsHelpers.formatDuration((progress - durationMs) * 1000L)}"
                    // Pausing here keeps the current progress, because only the other-url branch
                    // sets progress back to 0.
                    if (isPlaying) {
                        playIcon.setImageResource(R.drawable.ic_chat_audio_pause)
                        progressBar.playAnimation()
                    } else {
                        playIcon.setImageResource(R.drawable.ic_chat_audio_play)
                        progressBar.pauseAnimation()
                    }
                } else {
                    duration.text = AnalyticsHelpers.formatDuration(item.duration * 1000L)
                    progressBar.pauseAnimation()
                    progressBar.progress = 0f
                    playIcon.setImageResource(R.drawable.ic_chat_audio_play)
                }
            }

            // Translate taps are wired with code 2, while play and retry use code 1.
            binding.tvTranslate.setOnClickListener(DialogClickListener(this@AudioMessageHolder, item, 2))
        }
    }
}
