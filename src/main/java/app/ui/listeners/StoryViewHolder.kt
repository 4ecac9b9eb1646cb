/*
 * Binds a StoryBaseModel into a picture-story row and keeps its play icon in step with audio
 * playback. bind stores the model and fills the images, counters, comment preview and reaction
 * strip. It then wires the click listeners, registers the holder with the controller as a
 * MediaSourceCallback and reports the story as viewed. Later playback updates go to
 * onSourceUpdated, which uses the stored model to pick the trend level's idle or playing icon. It
 * does nothing until bind has run.
 */
package app.ui.listeners

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import tw.welvivel.miin.R
import app.model2.BadgeType
import app.model2.MediaSource
import app.model2.MediaSourceCallback
import app.model2.ReactionType
import app.model2.Story
import app.ui.binding4.StoryWithPictureBinding
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.utils.RelativeTimeFormatterImpl
import util.AppUtils

class StoryViewHolder(
    private val binding: StoryWithPictureBinding,
    @JvmField val controller: StoryActionListener
) : RecyclerView.ViewHolder(binding.root), MediaSourceCallback {

    /**
     * Stays null until the first bind, and onSourceUpdated returns early while it does.
     */
    private var model: StoryBaseModel? = null

    @SuppressLint("ClickableViewAccessibility")
    fun bind(model: StoryBaseModel) {
        // The model is stored before the callback is registered at the end of bind, so any update
        // that arrives afterwards sees the current story.
        this.model = model

        val pictureUrl = model.pictureUrl
        if (!pictureUrl.isNullOrEmpty()) {
            binding.storyImage.loadUrlWithPlaceholders(
                pictureUrl,
                scaleType = ImageScaleType.CENTER_CROPPED
            )
            binding.storyImage.visibility = View.VISIBLE
        } else {
            binding.storyImage.visibility = View.GONE
        }

        val avatarUrl = model.userAvatar
        if (avatarUrl.isNullOrBlank()) {
            binding.avatar.loadResourceImage(R.drawable.ic_placeholder_avatar, ImageScaleType.CIRCLE_CROP)
        } else {
            binding.avatar.loadUrlWithPlaceholders(avatarUrl, scaleType = ImageScaleType.CIRCLE_CROP)
        }

        // The blurred overlay is shown only for censored stories that have a picture, and it
        // reuses the same URL with blurring applied.
        if (model.storyState == CensorState.Censored &&
            !pictureUrl.isNullOrBlank()
        ) {
            binding.flCensored.visibility = View.VISIBLE
            binding.ivCensored.loadUrlWithPlaceholders(pictureUrl, blurred = true)
        } else {
            binding.flCensored.visibility = View.GONE
        }

        binding.tag.visibility = if (model.collabLevel != CollabLevel.LEVEL_0) View.VISIBLE else View.GONE
        binding.tag.setImageResource(model.collabLevel.iconRes)
        // The trailing space separates the nickname from the golden badge icon placed after it.
        binding.usernameText.text = model.nickName + " "
        binding.ivGoldenV.visibility = if (model.badge == BadgeType.Golden) View.VISIBLE else View.GONE

        val timeString = "・ " + RelativeTimeFormatterImpl(binding.root.context).formatMillis(model.createAt)
        binding.timeText.text = timeString
        binding.titleText.text = model.storyTitle

        // Large system fonts cut the title to one line, for example a fontScale of 1.15 gives 1
        // line and 1.0 gives 2.
        val maxLines = if (binding.root.context.resources.configuration.fontScale > 1.1) 1 else 2
        binding.titleText.maxLines = maxLines

        binding.tvNewsCount.text = model.newsCount.toString()
        binding.tvSocialCount.text = model.socialCount.toString()
        binding.tvCommentCount.text = model.commentCount.toString()

        binding.ivNews.visibility = if (model.newsCount > 0) View.VISIBLE else View.GONE
        binding.ivSocial.visibility = if (model.socialCount > 0) View.VISIBLE else View.GONE
        binding.ivComment.visibility = if (model.commentCount > 0) View.VISIBLE else View.GONE
        binding.tvNewsCount.visibility = if (model.newsCount == 0) View.GONE else View.VISIBLE
        binding.tvSocialCount.visibility = if (model.socialCount == 0) View.GONE else View.VISIBLE
        binding.tvCommentCount.visibility = if (model.commentCount == 0) View.GONE else View.VISIBLE

        // When all three counts are positive and reactions exist, the news and social numbers are
        // hidden but their icons stay, and the comment number remains visible.
        if (model.newsCount > 0 && model.socialCount > 0 && model.commentCount > 0 &&
            !model.reactions.isNullOrEmpty()) {
            binding.tvNewsCount.visibility = View.GONE
            binding.tvSocialCount.visibility = View.GONE
        }

        // The comment preview appears only when there are comments and an author name. A blank
        // comment text falls back to the placeholder string below.
        val isShowCommentGroup = model.commentCount > 0 && !model.commentAuthorName.isNullOrBlank()
        binding.groupComment.visibility = if (isShowCommentGroup) View.VISIBLE else View.GONE

        val commentTextString = model.commentText
        binding.commentText.text = if (commentTextString.isNullOrBlank()) {
            binding.commentText.context.getString(R.string.story_details_comment_text_placeholder)
        } else {
            commentTextString
        }

        binding.commentUserNameText.text = model.commentAuthorName
        binding.ivCommentGoldenV.visibility = if (model.commentBadge == BadgeType.Golden) View.VISIBLE else View.GONE

        // The strip is cleared first because recycled holders still carry icons from the previous
        // story.
        binding.llEmojiContainer.removeAllViews()
        var emojiCount = 0L
        val emojis = mutableListOf<Reaction>()
        // Reactions with a zero count are skipped. Types outside the five mapped ones still add to
        // the total but get no icon. For example, Cry 3, Haha 0, Nice 2 and What 1 give the icons
        // Cry, Nice and What and a total of 6.
        model.reactions?.forEach { reaction ->
            if (reaction.count != 0L) {
                val emoji = when (reaction.reaction) {
                    ReactionType.What -> Reaction.What
                    ReactionType.Cry -> Reaction.Cry
                    ReactionType.Haha -> Reaction.Haha
                    ReactionType.Nice -> Reaction.Nice
                    ReactionType.Wtf -> Reaction.Wtf
                    else -> null
                }
                emoji?.let {
                    emojis.add(it)
                }
                emojiCount += reaction.count
            }
        }

        // At most the first three mapped reactions get icons, in list order, and later ones count
        // only toward the total.
        emojis.forEachIndexed { index, emoji ->
            if (index < 3) {
                val emojiIcon = ImageView(binding.llEmojiContainer.context)
                emojiIcon.setImageResource(emoji.iconRes)
                binding.llEmojiContainer.addView(emojiIcon)
                // The icon is added before it is sized because its layoutParams are only assigned
                // when the parent adds it.
                emojiIcon.layoutParams.width = AppUtils.dpToPixels(18)
                emojiIcon.layoutParams.height = AppUtils.dpToPixels(18)
                if (index != 0) {
                    val params = (emojiIcon.layoutParams as? ViewGroup.MarginLayoutParams)
                    // The negative left margin makes each icon after the first overlap the
                    // previous one by 5 dp.
                    params?.leftMargin = AppUtils.dpToPixels(-5)
                    emojiIcon.layoutParams = params
                }
            }
        }

        binding.llEmojiContainer.visibility = if (binding.llEmojiContainer.childCount > 0) View.VISIBLE else View.GONE
        binding.tvEmojiCount.visibility = if (emojiCount > 0) View.VISIBLE else View.GONE
        binding.tvEmojiCount.text = emojiCount.toString()

        binding.shareIcon.setOnClickListener(MuteToggleClickListener(this, model, 0))
        // INVISIBLE rather than GONE keeps the icon's space, so rows without audio keep the same
        // layout.
        binding.playIcon.visibility = if (model.audio.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        // The initial icon comes from asking the controller whether this story's audio is playing.
        // onSourceUpdated then keeps it current.
        binding.playIcon.setImageResource(
            if (controller.isAudioPlaying(model.audio)) model.trendLevel.playingIconRes else model.trendLevel.iconRes
        )
        binding.playIcon.setOnClickListener(MediaToggleClickListener(model, this, 0))
        binding.playIcon.setOnTouchListener(ScaleTouchListener.INSTANCE)
        binding.usernameText.setOnClickListener { controller.onUserClick(model.userId.value) }
        binding.cardRoot.setOnClickListener(ItemClickListener(this, model, 0))

        // Registration happens on every bind. This lets playback updates reach the holder for
        // whatever story it currently shows.
        controller.bindAudioListener(this)
        controller.onStoryViewed(model.storyId)
    }

    override fun onSourceUpdated(audioData: MediaSource) {
        val model = this.model ?: return
        val data = audioData as? Story ?: return
        // Updates are matched by comparing the raw story id values. Any other story's update
        // resets this row to the idle icon.
        if (model.storyId.value != data.storyId) {
            binding.playIcon.setImageResource(model.trendLevel.iconRes)
        } else {
            val resource = if (audioData.isPlaying) model.trendLevel.playingIconRes else model.trendLevel.iconRes
            binding.playIcon.setImageResource(resource)
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
