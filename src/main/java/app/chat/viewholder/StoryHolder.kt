/*
 * Binds a shared story comment: a story preview, a comment summary, the comment author, time and
 * date labels, and a tap that asks the controller to reply. Two when blocks pick what to show. In
 * each, a null or empty field counts as absent and the first present field wins. After the type
 * check on OtherMiinComment, every value comes from that one message.
 */
package app.chat.viewholder

import android.view.View
import app.ui.binding.OtherCommentViewBinding
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.chatroom.message.OtherMiinComment
import app.ui.util.ImageScaleType
import app.ui.util.getItemString
import app.ui.util.loadUrlWithPlaceholders
import tw.welvivel.miin.R
import java.text.SimpleDateFormat
import java.util.Locale

class StoryHolder(
        private val binding: OtherCommentViewBinding,
        private val controller: FeedController
) : MessageHolder(binding.root) {

        /**
         * Each holder owns its formatters, fixed to the default locale at creation.
         */
        private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

        override fun bind(message: Message2) {
                if (message !is OtherMiinComment) {
                        return
                }
                // INVISIBLE keeps the time label's space, while the date label uses GONE.
                binding.timeText.visibility =
                        if (message.showTime) {
                                View.VISIBLE
                        } else {
                                View.INVISIBLE
                        }
                when {
                        // Story preview priority is picture, then audio, then the title card. A
                        // story with both a picture and an audio URL shows only the picture.
                        message.storyPictureUrl?.isNotEmpty() == true -> {
                                binding.storyImage.visibility = View.VISIBLE
                                binding.storyAudio.visibility = View.GONE
                                binding.storyTitleCard.visibility = View.GONE
                                message.storyPictureUrl?.let {
                                        binding.storyImage.loadUrlWithPlaceholders(
                                                it,
                                                R.drawable.ic_placeholder_image,
                                                0,
                                                ImageScaleType.CENTER_CROPPED
                                        )
                                }
                        }
                        // Audio stories only reveal the audio view; no URL is loaded here.
                        message.storyAudioUrl?.isNotEmpty() == true -> {
                                binding.storyImage.visibility = View.GONE
                                binding.storyAudio.visibility = View.VISIBLE
                                binding.storyTitleCard.visibility = View.GONE
                        }
                        else -> {
                                // With neither URL set, the title card shows storyTitle.
                                binding.storyImage.visibility = View.GONE
                                binding.storyAudio.visibility = View.GONE
                                binding.storyTitleCard.visibility = View.VISIBLE
                                binding.storyTitleText.text = message.storyTitle
                        }
                }

                when {
                        // Comment summary priority is text, then picture, then audio. Pictures and
                        // audio get a fixed label instead of their content.
                        message.commentText?.isNotEmpty() == true -> {
                                binding.commentText.visibility = View.VISIBLE
                                binding.commentTypeText.visibility = View.GONE
                                binding.commentText.text = message.commentText
                        }
                        message.commentPictureUrl?.isNotEmpty() == true -> {
                                binding.commentText.visibility = View.GONE
                                binding.commentTypeText.visibility = View.VISIBLE
                                binding.commentTypeText.text = getItemString(R.string.chat_share_comment_picture)
                        }
                        // This is the last branch. With no comment text, picture or audio, nothing
                        // matches and both comment views keep the visibility and text from the
                        // previous bind.
                        message.commentAudioUrl?.isNotEmpty() == true -> {
                                binding.commentText.visibility = View.GONE
                                binding.commentTypeText.visibility = View.VISIBLE
                                binding.commentTypeText.text = getItemString(R.string.chat_share_comment_audio)
                        }
                }
                binding.authorNameText.text = message.commentAuthorName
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
                // storyId goes in as the adapterPosition argument and commentId as messageId.
                binding.root.setOnClickListener { controller.onReplyTo(message.storyId, message.commentId) }
        }

        companion object {
                const val VISIBLE = 0
        }
}
