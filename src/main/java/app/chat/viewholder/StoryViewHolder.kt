/*
 * Renders a MeMiinComment as a card with a story preview, a comment preview, the comment author,
 * time and date labels and a sending marker. bind picks one story panel and one comment label by
 * fixed priority, then fills the shared labels. Last, it attaches a ShareClickListener that
 * carries the message. Each holder owns its own 12-hour time format and year/month/day date
 * format.
 */
package app.chat.viewholder

import android.view.View
import androidx.core.view.isVisible
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.chatroom.message.SendStatus
import app.chatroom.message.MeMiinComment
import app.ui.binding.CommentViewBinding
import app.ui.util.ImageScaleType
import app.ui.util.getItemString
import app.ui.util.loadUrlWithPlaceholders
import java.text.SimpleDateFormat
import java.util.Locale
import tw.welvivel.miin.R

/**
 * Binds only MeMiinComment; any other Message2 is ignored and the views keep their previous
 * content.
 */
class StoryViewHolder(
    val binding: CommentViewBinding,
    @JvmField val controller: FeedController
) : MessageHolder(binding.root) {
    val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    override fun bind(item: Message2) {
        (item as? MeMiinComment)?.let {
            binding.timeText.visibility = if (it.showTime) View.VISIBLE else View.INVISIBLE

            // Exactly one story panel stays visible, in the priority picture, then audio, then
            // title. If both a picture URL and an audio URL are set, only the image shows. An
            // empty string counts the same as null.
            when {
                !it.storyPictureUrl.isNullOrEmpty() -> {
                    binding.ivStoryImage.isVisible = true
                    binding.rlStoryAudio.isVisible = false
                    binding.cvStoryTitle.isVisible = false

                    it.storyPictureUrl?.let { url ->
                        binding.ivStoryImage.loadUrlWithPlaceholders(
                            url,
                            R.drawable.ic_placeholder_image,
                            0,
                            ImageScaleType.CENTER_CROPPED
                        )
                    }
                }
                // The audio branch only toggles visibility; no audio URL is bound to a view here.
                !it.storyAudioUrl.isNullOrEmpty() -> {
                    binding.ivStoryImage.isVisible = false
                    binding.rlStoryAudio.isVisible = true
                    binding.cvStoryTitle.isVisible = false
                }
                else -> {
                    binding.ivStoryImage.isVisible = false
                    binding.rlStoryAudio.isVisible = false
                    binding.cvStoryTitle.isVisible = true

                    binding.titleText.text = it.storyTitle
                }
            }

            when {
                // The comment preview priority is text, then picture, then audio. The picture and
                // audio cases show a fixed label instead of the content.
                !it.commentText.isNullOrEmpty() -> {
                    binding.tvComment.isVisible = true
                    binding.tvCommentType.isVisible = false
                    binding.tvComment.text = it.commentText
                }
                !it.commentPictureUrl.isNullOrEmpty() -> {
                    binding.tvComment.isVisible = false
                    binding.tvCommentType.isVisible = true
                    binding.tvCommentType.text = getItemString(R.string.chat_share_comment_picture)
                }
                !it.commentAudioUrl.isNullOrEmpty() -> {
                    binding.tvComment.isVisible = false
                    binding.tvCommentType.isVisible = true
                    binding.tvCommentType.text = getItemString(R.string.chat_share_comment_audio)
                }
            }

            // The comment block above has no else branch. A comment with no text, picture or audio
            // therefore changes neither tvComment nor tvCommentType, and a recycled row keeps its
            // previous comment view.
            binding.authorText.text = it.commentAuthorName
            setFormattedValue(it.time, 1000L, timeFormat, binding.timeText)
            binding.tvState.isVisible = it.state == SendStatus.SENDING
            binding.tvDate.isVisible = it.showDate
            setFormattedValue(it.time, 1000L, dateFormat, binding.tvDate)

            binding.root.setOnClickListener(
                ShareClickListener(this, it, 0)
            )
        }
    }
}
