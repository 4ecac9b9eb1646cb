/*
 * Fills a story card in the search list from a SearchResultItem.StoryItem, covering its images,
 * censor overlay, author, time, title, counts, latest comment and reaction emojis, and hands the
 * card's clicks to ExploreCallbacks. As a MediaSourceCallback it also swaps the play icon when
 * audio playback changes. That swap compares against the story kept by the last bind, so
 * onSourceUpdated does nothing until a story item has been bound. Every view is set on both
 * branches of each check, because the holder is reused for other stories.
 */
package search.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import app.ui.binding4.StoryWithPictureBinding
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.ui.listeners.CensorState
import app.ui.listeners.Reaction
import app.model2.BadgeType
import app.model2.MediaSource
import app.model2.MediaSourceCallback
import app.model2.ReactionType
import app.model2.StoryAudioData
import app.hashtag.PressScaleTouchListener
import app.mapper.SearchResultItem
import app.utils.RelativeTimeFormatterImpl
import tw.welvivel.miin.R
import util.AppUtils

class StoryViewHolder(
    private val binding: StoryWithPictureBinding,
    @JvmField val controller: ExploreCallbacks
) : BaseListItemViewHolder(binding), MediaSourceCallback {
    /**
     * Holds the story from the last successful bind for onSourceUpdated; binding a non-story item
     * returns before this is set, so the earlier story stays.
     */
    private var currentItem: SearchResultItem.StoryItem? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(item: SearchResultItem) {
        if (item !is SearchResultItem.StoryItem) {
            return
        }

        currentItem = item

        val context = binding.cardRoot.context

        // Resets the image first so a reused card never briefly shows the previous story's picture
        // while the new URL loads.
        binding.storyImage.setImageResource(R.drawable.explore_story_placeholder)
        if (item.storyImage.isBlank()) {
            binding.storyImage.isVisible = false
        } else {
            binding.storyImage.isVisible = true
            binding.storyImage.loadUrlWithPlaceholders(item.storyImage, scaleType = ImageScaleType.CENTER_CROPPED)
        }
        if (item.authorAvatarUrl.isBlank()) {
            binding.avatar.loadResourceImage(R.drawable.ic_placeholder_avatar, scaleType = ImageScaleType.CIRCLE_CROP)
        } else {
            binding.avatar.loadUrlWithPlaceholders(item.authorAvatarUrl, scaleType = ImageScaleType.CIRCLE_CROP)
        }

        // The blurred copy is drawn only for censored stories that have an image; a censored story
        // with a blank image shows no overlay.
        if (item.storyState == CensorState.Censored && !item.storyImage.isBlank()) {
            binding.flCensored.isVisible = true
            binding.ivCensored.loadUrlWithPlaceholders(item.storyImage, blurred = true)
        } else {
            binding.flCensored.isVisible = false
        }

        binding.usernameText.text = item.authorName
        binding.ivGoldenV.isVisible = item.authorBadge == BadgeType.Golden

        binding.timeText.text = "・ ${RelativeTimeFormatterImpl(context).formatMillis(item.createTime)}"

        binding.titleText.text = item.storyTitle

        // Enlarged system fonts get a single title line, for example fontScale 1.15 gives one line
        // and 1.0 gives two.
        binding.titleText.maxLines = if (context.resources.configuration.fontScale > 1.1) 1 else 2

        binding.shareIcon.setOnClickListener { controller.onStoryClick(item.storyId, item.storyTitle, item.storyAudioUrl, item.shareLink, item.authorName, item.createTime, item.trendLevel) }

        // The play icon appears only when an audio URL is present; null and empty both hide it.
        val playable = !item.storyAudioUrl.isNullOrEmpty()
        binding.playIcon.isVisible = playable
        binding.playIcon.setImageResource(item.trendLevel.iconRes)
        binding.playIcon.setOnClickListener { controller.onUserClick(item.storyId) }

        binding.avatar.setOnClickListener { controller.onFollowClick(item.authorId) }
        binding.usernameText.setOnClickListener { controller.onFollowClick(item.authorId) }
        binding.container.setOnClickListener { controller.onLikeClick(item.storyId) }
        binding.playIcon.setOnTouchListener(PressScaleTouchListener.INSTANCE)

        binding.tvNewsCount.text = item.newsCount.toString()
        binding.tvSocialCount.text = item.socialCount.toString()
        binding.tvCommentCount.text = item.commentCount.toString()
        binding.ivNews.isVisible = item.newsCount > 0
        binding.ivSocial.isVisible = item.socialCount > 0
        binding.ivComment.isVisible = item.commentCount > 0
        // The icons need a positive count, while the numbers only need a non-zero one.
        binding.tvNewsCount.isVisible = item.newsCount != 0
        binding.tvSocialCount.isVisible = item.socialCount != 0
        binding.tvCommentCount.isVisible = item.commentCount != 0
        // When news, social and comment counts are all positive and reactions exist, only the
        // comment number stays beside its icon, leaving room for the emoji row.
        if (item.newsCount > 0 && item.socialCount > 0 && item.commentCount > 0) {
            if (!item.reactions.isNullOrEmpty()) {
                binding.tvNewsCount.isVisible = false
                binding.tvSocialCount.isVisible = false
            }
        }

        // The comment block shows only when there is at least one comment and a non-blank comment
        // author name.
        val needCommentSpace = item.commentAuthorName.let {
            if (item.commentCount > 0) !it.isNullOrBlank() else false
        }
        binding.groupComment.isVisible = needCommentSpace
        binding.commentText.text = item.commentText.let {
            if (it.isNullOrBlank()) {
                binding.commentText.context.getString(R.string.story_details_comment_text_placeholder)
            } else {
                it
            }
        }
        binding.commentUserNameText.text = item.commentAuthorName
        binding.ivCommentGoldenV.isVisible = item.commentBadge == BadgeType.Golden

        // Emoji views are rebuilt from scratch each bind so a reused card does not keep the
        // previous story's emojis.
        binding.llEmojiContainer.removeAllViews()
        val emojiList = mutableListOf<Reaction>()
        var reactionTotalCount = 0L
        // Zero counts are skipped entirely, while types outside the five mapped ones still add to
        // the total without an icon; for example What 2, Haha 0 and Cry 3 give icons What and Cry
        // and a total of 5.
        item.reactions?.forEach {
            val count = it.count
            if (count == 0L) {
                return@forEach
            }
            when (it.reaction) {
                ReactionType.What -> { emojiList.add(Reaction.What) }
                ReactionType.Cry -> { emojiList.add(Reaction.Cry) }
                ReactionType.Haha -> { emojiList.add(Reaction.Haha) }
                ReactionType.Nice -> { emojiList.add(Reaction.Nice) }
                ReactionType.Wtf -> { emojiList.add(Reaction.Wtf) }
                else -> {}
            }
            reactionTotalCount += count
        }

        // At most the first three collected emojis are drawn, in the order the reactions arrived.
        emojiList.forEachIndexed { index, emoji ->
            if (index < 3) {
                ImageView(binding.llEmojiContainer.context).apply {
                    setImageResource(emoji.iconRes)
                    // Adding the view before touching layoutParams lets the container assign
                    // default params, so the width and height writes below have an object to
                    // change.
                    binding.llEmojiContainer.addView(this)
                    layoutParams.width = AppUtils.dpToPixels(18)
                    layoutParams.height = AppUtils.dpToPixels(18)

                    // Overlap each following emoji with the previous one
                    if (index != 0) {
                        // The -5dp left margin pulls each later icon over the previous one; it
                        // applies only if the container's params support margins.
                        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            leftMargin = AppUtils.dpToPixels(-5)
                        }
                    }
                }
            }
        }
        binding.llEmojiContainer.isVisible = binding.llEmojiContainer.childCount > 0

        binding.tvEmojiCount.isVisible = reactionTotalCount > 0
        binding.tvEmojiCount.text = reactionTotalCount.toString()

        controller.onItemClick(this)
    }

    /**
     * Every bound holder receives each playback update and sets its own icon from it.
     */
    override fun onSourceUpdated(audioData: MediaSource) {
        val item = currentItem ?: return

        val data = audioData as? StoryAudioData ?: return

        // Not me
        if (item.storyId != data.storyId) {
            // A different story's update puts back the idle trend icon, so this card stops showing
            // as playing once another story takes over playback.
            binding.playIcon.setImageResource(item.trendLevel.iconRes)
            return
        }

        if (audioData.isPlaying) {
            binding.playIcon.setImageResource(item.trendLevel.playingIconRes)
            return
        }

        binding.playIcon.setImageResource(item.trendLevel.iconRes)
    }
}
