/*
 * Binds a shared-hashtag row: time and date labels, the tag text, a story count and three preview
 * images. A tap on the root goes to the controller's onLinkClick. bind returns early for any
 * message that is not an OtherMiinHashTag and otherwise fills every view from that one message.
 */
package app.chat.viewholder

import android.view.View
import app.ui.binding.HashtagStoryBinding
import app.chatroom.message.OtherMiinHashTag
import app.chat.viewholder.ViewHelpersKt.setFormattedValue
import app.chatroom.message.Message2
import app.ui.util.ImageScaleType
import app.ui.util.getItemString
import app.ui.util.loadUrlWithPlaceholders
import tw.welvivel.miin.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Binds a OtherMiinHashTag: the tag, its story count and up to three preview images.
 */
class HashtagStoryHolder(
        private val binding: HashtagStoryBinding,
        private val controller: FeedController
) : MessageHolder(binding.root) {

        /**
         * Each holder owns its formatters, with the default locale taken when the holder is
         * created.
         */
        private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

        override fun bind(message: Message2) {
                if (message !is OtherMiinHashTag) {
                        return
                }
                // INVISIBLE keeps the time label's space, while the date label uses GONE and
                // collapses.
                binding.timeText.visibility =
                        if (message.showTime) {
                                View.VISIBLE
                        } else {
                                View.INVISIBLE
                        }
                // A null tag skips the update, so a reused row keeps the tag text it showed
                // before.
                message.tag?.let {
                        binding.tagText.text = it
                }
                // The count is inserted into the chat_share_hashtag_story_count string. A null
                // count likewise leaves the old text in place.
                message.storyCount?.let {
                        binding.storyCountText.text = getItemString(R.string.chat_share_hashtag_story_count, it)
                }
                (message.imageOneUrl ?: "").let {
                        // Unlike tag and count, a null URL becomes an empty string. All three
                        // image views are therefore passed to the loader on every bind, each with
                        // the avatar placeholder and center-cropped scaling.
                        binding.imageOne.loadUrlWithPlaceholders(
                                it,
                                R.drawable.ic_placeholder_avatar,
                                0,
                                ImageScaleType.CENTER_CROPPED
                        )
                }
                (message.imageTwoUrl ?: "").let {
                        binding.imageTwo.loadUrlWithPlaceholders(
                                it,
                                R.drawable.ic_placeholder_avatar,
                                0,
                                ImageScaleType.CENTER_CROPPED
                        )

                }
                (message.imageThreeUrl ?: "").let {
                        binding.imageThree.loadUrlWithPlaceholders(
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
                // Passes hashTag, a field separate from the tag shown in tagText.
                binding.root.setOnClickListener { controller.onLinkClick(message.hashTag) }
        }

        companion object {
                const val VISIBLE = 0
        }
}
