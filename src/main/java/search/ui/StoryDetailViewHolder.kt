/*
 * Binds a story content result into a detailed card with picture, author, counters, a comment
 * preview and reactions. bind first resets views that a recycled holder may still show, then fills
 * them from the item. It wires click listeners to the SearchView2 controller and finally passes
 * the holder to onItemClick. The play icon's first state comes from controller.isQueryAllowed;
 * after that, onSourceUpdated switches it using the item stored by bind, so bind must run first.
 */
package search.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import app.mapper.ContentItem
import app.model2.BadgeType
import app.model2.MediaSource
import app.model2.MediaSourceCallback
import app.model2.Page
import app.model2.ReactionType
import app.model2.StoryAudioData
import app.ui.binding4.StoryWithPictureBinding
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.utils.RelativeTimeFormatterImpl
import app.ui.listeners.BindingViewHolder
import app.ui.listeners.CollabLevel
import app.ui.listeners.Reaction
import tw.welvivel.miin.R
import util.AppUtils

class StoryDetailViewHolder(
    private val binding: StoryWithPictureBinding,
    val controller: SearchView2
) : BindingViewHolder<ContentItem>(binding), MediaSourceCallback {
    private var story: ContentItem.StoryResult? = null
    override fun bind(data: ContentItem) {
        if (data !is ContentItem.StoryResult) return
        story = data
        // The censored overlay is always hidden when a card is bound.
        binding.flCensored.isVisible = false

        // The picture view is hidden when the URL is null or empty.
        if (!data.pictureUrl.isNullOrEmpty()) {
            binding.storyImage.loadUrlWithPlaceholders(
                data.pictureUrl,
                scaleType = ImageScaleType.CENTER_CROPPED,
            )
            binding.storyImage.isVisible = true
        } else {
            binding.storyImage.isVisible = false
        }
        if (data.userAvatar.isNullOrBlank()) {
            binding.avatar.loadResourceImage(R.drawable.ic_placeholder_avatar, ImageScaleType.CIRCLE_CROP)
        } else {
            binding.avatar.loadUrlWithPlaceholders(data.userAvatar, scaleType = ImageScaleType.CIRCLE_CROP)
        }
        // The tag is hidden at LEVEL_0, though its icon is still set.
        binding.tag.isVisible = data.collabLevel != CollabLevel.LEVEL_0
        binding.tag.setImageResource(data.collabLevel.iconRes)
        binding.usernameText.text = data.nickName + " "
        binding.ivGoldenV.isVisible = data.badge == BadgeType.Golden
        binding.timeText.text =  "・ ${RelativeTimeFormatterImpl(binding.cardRoot.context).formatMillis(data.createAt)}"

        binding.titleText.text = data.storyTitle
        binding.titleText.maxLines =
            if (binding.cardRoot.resources.configuration.fontScale > 1.1) 1 else 2

        binding.tvNewsCount.text = data.newsCount.toString()
        binding.tvSocialCount.text = data.socialCount.toString()
        binding.tvCommentCount.text = data.commentCount.toString()

        // Icons appear only for positive counts, while the number text appears for any nonzero
        // count, so a count of -1 shows its text without its icon.
        binding.ivNews.isVisible = data.newsCount > 0
        binding.ivSocial.isVisible = data.socialCount > 0
        binding.ivComment.isVisible = data.commentCount > 0

        binding.tvNewsCount.isVisible = data.newsCount != 0
        binding.tvSocialCount.isVisible = data.socialCount != 0
        binding.tvCommentCount.isVisible = data.commentCount != 0

        // Leave room for the reactions when every counter is shown
        if (data.newsCount > 0 && data.socialCount > 0 && data.commentCount > 0 && !data.reactions.isNullOrEmpty()) {
            // Example: 3 news, 2 social and 1 comment with reactions present leaves all three
            // icons but only the comment number.
            binding.tvNewsCount.isVisible = false
            binding.tvSocialCount.isVisible = false
        }

        // The preview shows only with a positive comment count and a non-blank author; blank
        // comment text falls back to a placeholder string.
        binding.groupComment.isVisible =
            data.commentCount > 0 && !data.commentAuthorName.isNullOrBlank()
        binding.commentText.text = if (data.commentText.isNullOrBlank()) {
            binding.commentText.context.getString(R.string.story_details_comment_text_placeholder)
        } else {
            data.commentText
        }
        binding.commentUserNameText.text = data.commentAuthorName
        binding.ivCommentGoldenV.isVisible = data.commentBadge == BadgeType.Golden

        // Cleared first so icons from a previous bind do not pile up in a recycled holder.
        binding.llEmojiContainer.removeAllViews()
        val emojiList = mutableListOf<Reaction>()
        var emojiCount = 0L

        // Zero-count reactions are skipped. Types outside the five mapped ones add to the total
        // but get no icon; for example Nice 4, an unmapped type 2 and Cry 0 give one icon and a
        // total of 6.
        data.reactions?.forEach {
            if (it.count != 0L) {
                when (it.reaction) {
                    ReactionType.What -> emojiList.add(Reaction.What)
                    ReactionType.Cry -> emojiList.add(Reaction.Cry)
                    ReactionType.Haha -> emojiList.add(Reaction.Haha)
                    ReactionType.Nice -> emojiList.add(Reaction.Nice)
                    ReactionType.Wtf -> emojiList.add(Reaction.Wtf)
                    else -> {}
                }
                emojiCount += it.count
            }
        }
        // At most three reaction icons, each overlapping the previous one
        emojiList.forEachIndexed { index, reaction ->
            if (index < 3) {
                val emojiView = ImageView(binding.llEmojiContainer.context)
                emojiView.setImageResource(reaction.iconRes)
                // The view is added before its size is set because an ImageView built in code has
                // no layout params until the container supplies them.
                binding.llEmojiContainer.addView(emojiView)
                emojiView.layoutParams.width = AppUtils.dpToPixels(18)
                emojiView.layoutParams.height = AppUtils.dpToPixels(18)
                if (index != 0) {
                    // A negative 5dp left margin pulls each later icon over the one before it.
                    emojiView.layoutParams = (emojiView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        leftMargin = AppUtils.dpToPixels(-5)
                    }
                }
            }
        }
        binding.llEmojiContainer.isVisible = binding.llEmojiContainer.childCount > 0
        // The total is shown only when it is above zero.
        binding.tvEmojiCount.isVisible = emojiCount > 0
        binding.tvEmojiCount.text = emojiCount.toString()

        binding.shareIcon.setOnClickListener {
            controller.onStoryClick(data.storyId, data.storyTitle, data.audio, data.shareLink, data.nickName, data.createAt, data.trendLevel)
        }

        // INVISIBLE rather than GONE keeps the play icon's space in the layout when there is no
        // audio.
        binding.playIcon.visibility = if (data.audio.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        // The playing icon is shown only when the controller allows this audio; otherwise the idle
        // trend icon is used.
        binding.playIcon.setImageResource(
            if (controller.isQueryAllowed(data.audio)) data.trendLevel.playingIconRes else data.trendLevel.iconRes
        )
        // The search page passed along carries the current search text from the controller.
        binding.playIcon.setOnClickListener {
            controller.onUserSelected(data.storyId, Page.SearchPage(controller.getSearchText()))
        }
        // Returning false leaves the touch unconsumed, so the click listener above still fires.
        binding.playIcon.setOnTouchListener { _, _ -> false }

        binding.usernameText.setOnClickListener {
            controller.onFollowClick(data.userId)
        }
        binding.container.setOnClickListener {
            controller.onLikeClick(data.storyId)
        }

        controller.onItemClick(this)
    }

    /**
     * Same rule as the explore card: an event for another story restores the idle icon, and an
     * event for this story follows isPlaying.
     */
    override fun onSourceUpdated(audioData: MediaSource) {
        if (audioData !is StoryAudioData) return
        story?.let { item ->
            if (item.storyId != audioData.storyId) {
                binding.playIcon.setImageResource(item.trendLevel.iconRes)
            } else {
                binding.playIcon.setImageResource(
                    if (audioData.isPlaying) item.trendLevel.playingIconRes else item.trendLevel.iconRes
                )
            }
        }
    }
}
