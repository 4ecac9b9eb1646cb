/*
 * Renders one story card from a StoryBaseModel, showing avatar, collab tag, nickname, badge,
 * relative time, title, counters, up to three reaction icons and a trend-level audio button. bind
 * stores the model in boundModel, wires clicks to the StoryActionListener, registers this holder
 * as the controller's audio listener and reports the story as viewed. Later, onSourceUpdated uses
 * boundModel to switch the button between its playing and idle icons.
 */
package app.ui.listeners

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.model2.BadgeType
import app.model2.MediaSource
import app.model2.MediaSourceCallback
import app.model2.ReactionType
import app.model2.Story
import app.ui.binding4.SmallCardBinding
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.utils.RelativeTimeFormatterImpl
import tw.welvivel.miin.R
import util.AppUtils

class PostViewHolder(
    val binding: SmallCardBinding,
    val controller: StoryActionListener
) : RecyclerView.ViewHolder(binding.rootLayout), MediaSourceCallback{

    /**
     * Null until the first bind; onSourceUpdated does nothing while it is null.
     */
    var boundModel: StoryBaseModel? = null

    companion object {
        /**
         * Any counter equal to this value (0) hides its row in bind.
         */
        const val DEFAULT_SPAN = 0
    }

    fun bind(viewModel: StoryBaseModel) {
        boundModel = viewModel
        // Null or blank avatars fall back to a local placeholder drawable; both paths are
        // circle-cropped.
        if (viewModel.userAvatar.isNullOrBlank()) {
            binding.avatar.loadResourceImage(R.drawable.ic_placeholder_avatar, ImageScaleType.CIRCLE_CROP)
        } else binding.avatar.loadUrlWithPlaceholders(viewModel.userAvatar, scaleType = ImageScaleType.CIRCLE_CROP)
        // Only LEVEL_0 hides the tag, but its icon is set for every level.
        binding.tag.visibility = if (viewModel.collabLevel != CollabLevel.LEVEL_0) View.VISIBLE else View.GONE
        binding.tag.setImageResource(viewModel.collabLevel.iconRes)
        val nickNameString = "${viewModel.nickName} "
        binding.tvNickName.text = nickNameString
        binding.ivGoldenV.visibility = if (viewModel.badge == BadgeType.Golden) View.VISIBLE else View.GONE
        // A new RelativeTimeFormatterImpl is built from the card's context on each bind, and its
        // output follows a dot separator.
        binding.tvTime.text = "・ ${RelativeTimeFormatterImpl(binding.rootLayout.context).formatMillis(viewModel.createAt)}"
        binding.tvTitle.text = viewModel.storyTitle
        binding.tvNewsCount.text = viewModel.newsCount.toString()
        binding.tvSocialCount.text = viewModel.socialCount.toString()
        binding.tvCommentCount.text = viewModel.commentCount.toString()

        // Rows stay visible for any nonzero value, negatives included.
        binding.llNewsCount.isVisible = viewModel.newsCount != DEFAULT_SPAN
        binding.llSocialCount.isVisible = viewModel.socialCount != DEFAULT_SPAN
        binding.llCommentCount.isVisible = viewModel.commentCount != DEFAULT_SPAN
        val reactions = viewModel.reactions

        // When all three counters are positive and reactions exist, only the comment row remains.
        // For example, counts 2, 5 and 1 with one reaction hide the news and social rows.
        if (viewModel.newsCount > 0 && viewModel.socialCount > 0 && viewModel.commentCount > 0 && !reactions.isNullOrEmpty()) {
            binding.llNewsCount.isVisible = false
            binding.llSocialCount.isVisible = false
        }

        // Holders are recycled, so without this clear the icons from earlier stories would pile
        // up.
        binding.llEmojis.removeAllViews()
        val emojisList = mutableListOf<Reaction>()
        var allReactionCount = 0L
        viewModel.reactions?.forEach {
            // Zero-count reactions add neither an icon nor a count. Types outside the five listed
            // add to the total but get no icon. For example, What 3, Cry 0 and another type 2 give
            // one icon and a total of 5.
            if (it.count != 0L) {
                when (it.reaction) {
                    ReactionType.What -> emojisList.add(Reaction.What)
                    ReactionType.Cry -> emojisList.add(Reaction.Cry)
                    ReactionType.Haha -> emojisList.add(Reaction.Haha)
                    ReactionType.Nice -> emojisList.add(Reaction.Nice)
                    ReactionType.Wtf -> emojisList.add(Reaction.Wtf)
                    else -> {}
                }
                allReactionCount += it.count
            }
        }
        emojisList.forEachIndexed() { index, reaction ->
            reaction.apply {
                // Only the first three icons are drawn, in the order of viewModel.reactions.
                if (index < 3) {
                    val context = binding.llEmojis.context
                    ImageView(context).apply {
                        setImageResource(iconRes)
                        // The view is added before its layoutParams are touched, because a view
                        // has no layout params until its parent assigns them.
                        binding.llEmojis.addView(this)
                        layoutParams.width = AppUtils.spToPixels(18)
                        layoutParams.height = AppUtils.spToPixels(18)
                        // Each icon after the first gets a -5 sp left margin, so it overlaps the
                        // one before it.
                        if (index != 0) {
                            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                leftMargin = AppUtils.spToPixels(-5)
                            }
                        }
                    }
                }
            }
        }
        binding.tvEmojiCount.isVisible = allReactionCount > 0L
        binding.tvEmojiCount.text = allReactionCount.toString()

        binding.ivReaction.apply {
            // INVISIBLE rather than GONE keeps the button's space, so cards without audio keep the
            // same layout.
            visibility = if (viewModel.audio.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            // The starting icon comes from the controller's current playback state for this audio.
            setImageResource(
                if (controller.isAudioPlaying(viewModel.audio)) {
                    viewModel.trendLevel.playingIconRes
                } else viewModel.trendLevel.iconRes
            )
            setOnClickListener { controller.onReactionClick(viewModel.storyId.value) }
            setOnTouchListener(PressScaleTouchListener.INSTANCE)
        }
        binding.tvNickName.setOnClickListener { controller.onUserClick(viewModel.userId.value) }

        binding.ivMore.setOnClickListener { controller.onMoreClick(viewModel) }
        // Registration lets the controller call onSourceUpdated. The viewed callback fires on
        // every bind, including a rebind of the same story.
        controller.bindAudioListener(this)
        controller.onStoryViewed(viewModel.storyId)
    }

    /**
     * Ignores sources that are not a Story. A different story resets this card to the idle icon,
     * while the bound story shows the playing icon only while data.isPlaying is true.
     */
    override fun onSourceUpdated(data: MediaSource) {
        val list = boundModel ?: return
        val story = data as? Story ?: return
        if (list.storyId.value != story.storyId) {
            binding.ivReaction.setImageResource(list.trendLevel.iconRes)
        } else {
            binding.ivReaction.setImageResource(if (data.isPlaying) list.trendLevel.playingIconRes else list.trendLevel.iconRes)
        }
    }

}
