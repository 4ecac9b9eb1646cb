/*
 * Binds one story comment into a RecyclerView row: avatar, transcript toggle, voice-clip
 * indicator, attached image, reactions and action buttons. bind fills the fixed views and then
 * calls updateModel, which renders the comment text through bindContent once the text view has a
 * measured width. bindContent joins the model's text entities into one string and turns each
 * entity's range into styled and clickable spans. It collapses the text to two lines plus a
 * postfix when it wraps past three lines. The media callbacks change the playback views only for
 * the clip whose URL matches model.audioUrl. model must be set by bind or updateModel before any
 * of these read it.
 */
package app.story

import android.graphics.Typeface
import android.text.Annotation
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.capture.ImageClickListener
import app.capture.TouchListenerHolder
import app.chat.viewholder.HolderClickListener
import app.comment.ExpandAllClickListener
import app.content.LinkAction
import app.darkmode.ExploreController
import app.databinding.StoryCommentBinding
import app.dto.StoryRelation
import app.model2.BadgeType
import app.model2.MediaSource
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.model2.MentionState
import app.model2.TextEntity
import app.model2.UserId
import app.reaction.ReactionCountClickListener
import app.story2.CommentModel
import app.story2.StoryCommands
import app.story2.StoryView
import app.analytics2.AnalyticsHelpers
import app.ui.listeners.AddFriendClickListener
import app.ui.listeners.ReactionClickListener
import app.ui.listeners.UserNameClickListener
import app.comment.RatioImageTarget
import app.ui.util.clearImage
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.ui.util.setTintColor
import app.utils.PreferenceStore
import app.view.ViewClickListener
import com.bumptech.glide.Glide
import tw.welvivel.miin.R

/**
 * Taps are passed on by listener objects that receive this holder and a small int, and hashtag,
 * mention and link taps call itemClick directly; as a MediaSourceCallback and MediaSourceListener
 * it also receives playback updates.
 */
class StoryCommentViewHolder(val binding: StoryCommentBinding, val itemClick: StoryCommands) : RecyclerView.ViewHolder(binding.root), MediaSourceCallback, MediaSourceListener {

    /**
     * A character range [start, end) inside the string that bindContent builds, tagged by entity
     * kind so each range can get its own spans.
     */
    abstract class ContentItem {
        abstract val text: String
        abstract val start: Int
        abstract val end: Int
    }

    data class HashtagItem(override val text: String, override val start: Int, override val end: Int) : ContentItem()

    /**
     * state decides what is shown (the nickname or an invalid placeholder), and userId is handed
     * to showMention on tap.
     */
    data class MentionItem(override val text: String,
                           val state: MentionState,
                           val userId: Long,
                           override val start: Int,
                           override val end: Int) : ContentItem()

    /**
     * text holds the URL itself, which is both shown and opened; isMiin is nullable and is treated
     * as false when null.
     */
    data class LinkItem(val linkAction: LinkAction?, val isMiin: Boolean?, override val text: String, override val start: Int, override val end: Int) : ContentItem()

    data class TextItem(override val text: String, override val start: Int, override val end: Int) : ContentItem()

    /**
     * lateinit, so reading it before bind or updateModel throws; the media callbacks and the
     * posted bindContent call read whatever model is current when they run.
     */
    lateinit var model: CommentModel

    /**
     * The page the row is on, as its StoryView: the more button shows the comment's menu through it.
     */
    @JvmField
    val listener = itemClick as StoryView

    /**
     * Fills every view of the row from model, and sets every visibility in both branches because
     * the row is recycled and may still show an earlier comment's state.
     */
    fun bind(model: CommentModel) {
        itemClick.bindStory(this)
        itemClick.bindHeader(this)

        this.model = model

        // A blank avatar URL, including whitespace only, shows the bundled placeholder instead of
        // a network load.
        if (model.avatarUrl.isBlank()) {
            binding.avatar.loadResourceImage(R.drawable.ic_placeholder_avatar)
        } else {
            binding.avatar.loadUrlWithPlaceholders(model.avatarUrl)
        }

        // Four cases: transcript on with text shows the layout and a "hide" label; transcript off
        // with text hides the layout but keeps the toggle with a "show" label; blank text hides
        // both whatever the flag says.
        if (model.isShowingAsrText) {
            if (!model.audioText.isBlank()) {
                binding.asrShowHide.text = binding.asrShowHide.context.getString(R.string.story_details_comment_hide_translation)
                binding.asrText.text = model.audioText
                binding.asrLayout.visibility = View.VISIBLE
                binding.asrShowHide.visibility = View.VISIBLE
            } else {
                binding.asrLayout.visibility = View.GONE
                binding.asrShowHide.visibility = View.GONE
            }
        } else {
            if (!model.audioText.isBlank()) {
                binding.asrShowHide.text = binding.asrShowHide.context.getString(R.string.story_details_comment_show_translation)
                binding.asrText.text = model.audioText
                binding.asrLayout.visibility = View.GONE
                binding.asrShowHide.visibility = View.VISIBLE
            } else {
                binding.asrLayout.visibility = View.GONE
                binding.asrShowHide.visibility = View.GONE
            }
        }
        binding.asrShowHide.setOnClickListener(PresenterActionClickListener(this))

        binding.ivGoldenV.visibility = if (model.badge == BadgeType.Golden) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The clip row appears only for a non-blank URL; isValid decides whether it shows the
        // animated "playing" view or the static default one.
        if (!model.audioUrl.isBlank()) {
            binding.playingLayout.visibility = View.VISIBLE
            if (itemClick.isValid(model.audioUrl)) {
                binding.playingDefault.visibility = View.GONE
                binding.playing.visibility = View.VISIBLE
                binding.playing.playAnimation()

                // Remaining playback time of the source that is currently playing
                val source = itemClick.findMedia(model.audioUrl)
                // Remaining time is total minus currentPosition, so total 30000 and position 12000
                // give "-" plus formatDuration(18000); if findMedia returns null, the label is
                // empty.
                val durationText = source?.let { "-" + AnalyticsHelpers.formatDuration(it.total - it.currentPosition) }
                        ?: ""
                binding.playingDuration.text = durationText
            } else {
                binding.playingDuration.text = ""

                binding.playingDefault.visibility = View.VISIBLE
                binding.playing.visibility = View.GONE
                binding.playing.pauseAnimation()
            }
        } else {
            binding.playingLayout.visibility = View.GONE

            binding.playingDefault.visibility = View.GONE
            binding.playing.visibility = View.GONE
            binding.playingDuration.text = ""
        }
        binding.playingLayout.setOnClickListener(ExploreController(this, 2))

        binding.userName.text = model.userName

        binding.createTime.text = model.createTime

        binding.edited.visibility = if (!model.edited.isBlank()) View.VISIBLE else View.GONE
        binding.edited.text = model.edited

        // The recycled image view is cleared and its ratio reset to 1:1 before the new load, so a
        // previous comment's picture and aspect do not carry over.
        clearImage(binding.ivImage)
        (binding.ivImage.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = "1:1"
            binding.ivImage.layoutParams = this
        }

        // The view starts GONE here, its tag is set to the URL being loaded, and the same URL is
        // passed to RatioImageTarget with the view.
        binding.ivImage.visibility = View.GONE
        val imageUrl = model.imageUrl
        binding.ivImage.tag = imageUrl
        Glide.with(binding.ivImage).asBitmap().load(imageUrl).into(RatioImageTarget(binding.ivImage, imageUrl))
        binding.ivImage.setOnClickListener(ImageClickListener(this, 2))

        // Sets model again and renders the text; this may run later on a post if the text view has
        // not been laid out yet.
        updateModel(model)

        binding.emoji.setImageResource(model.emojiResId)
        binding.emoji.setOnClickListener(CommentEmojiClickListener(this, 1))
        // The emoji shows only for a non-zero resource id and an empty audio URL, which is
        // isEmpty, so a whitespace-only URL hides it even though the clip row above treats that
        // URL as blank.
        binding.emoji.visibility = if (model.emojiResId != 0 && model.audioUrl.isEmpty()) View.VISIBLE else View.GONE

        // Reads the signed-in user's id, 0L when unset; add-friend shows only when the relation
        // equals StoryRelation.None's value and the author is someone else.
        val userId = PreferenceStore.instance.getLong(null, "user_id", 0L)
        val showAddFriend = model.relation == StoryRelation.None.value && model.userId.value != userId
        binding.avatar.setOnClickListener(ToggleClickListener(showAddFriend, this))

        binding.addFriend.visibility = if (showAddFriend) View.VISIBLE else View.GONE
        binding.addFriend.setOnClickListener(AddFriendClickListener(this, 3))

        binding.userName.setOnClickListener(UserNameClickListener(this, 3))

        // With the viewer's own reaction, the "good" icon is drawn untinted; otherwise the plain
        // emoji icon is tinted black.
        binding.ivActionEmoji.setImageResource(if (model.myReaction) R.drawable.story_comment_reaction_good else R.drawable.story_comment_emoji)
        binding.ivActionEmoji.setTintColor(if (model.myReaction) null else R.color.black)
        binding.ivActionEmoji.setOnClickListener(ReactionClickListener(this, 3))

        // The counter row is hidden for a count of zero or below, but the counter value is still
        // set.
        binding.llReactionCounter.visibility = if (model.reactionCount > 0) View.VISIBLE else View.GONE
        binding.reactionCounter.set(model.reactionCount)
        binding.reactionButton.setOnClickListener(ReactionCountClickListener(this, 1))

        binding.moreButton.setOnClickListener(HolderClickListener(this, 1))

        binding.shareButton.setOnClickListener(TouchListenerHolder(this, 2))

        bindExpandAll(model.showExpandAll)
    }

    /**
     * Builds the text by appending each entity in order while a running offset gives each item its
     * range: plain "Hi " is 0–3, hashtag "#cat" then 3–7, link "a.io" then 7–11.
     */
    fun bindContent(isExpanded: Boolean) {
        var text = ""

        val items = mutableListOf<ContentItem>()

        // With neither text nor image, a placeholder string is shown; with an image but no
        // contents, text stays empty and the view is hidden at the end.
        if (model.contents.isEmpty() && model.imageUrl.isBlank()) {
            text = binding.commentContent.context.getString(R.string.story_details_comment_text_placeholder)
        } else {
            var start = 0
            model.contents.forEach { entity ->
                when (entity) {
                    is TextEntity.LinkEntity -> {
                        val item = LinkItem(entity.toAction(), entity.isMine, entity.url, start, start + entity.url.length)
                        start += entity.url.length
                        items += item
                        text = text.plus(entity.url)
                    }
                    is TextEntity.PlainEntity -> {
                        val item = TextItem(entity.text, start, start + entity.text.length)
                        start += entity.text.length
                        items += item
                        text = text.plus(entity.text)
                    }
                    is TextEntity.HashtagEntity -> {
                        val item = HashtagItem(text = entity.query, start = start, end = start + entity.query.length)
                        start += entity.query.length
                        items += item
                        text = text.plus(entity.query)
                    }
                    is TextEntity.MentionEntity -> {
                        // An invalid mention is replaced by a fixed string resource and a normal
                        // one by its nickname; any other state adds nothing and does not advance
                        // the offset.
                        if (MentionState.Invalid == entity.state) {
                            val radio = binding.commentContent.context.getString(R.string.hashtag_invalid_radio)
                            val item = MentionItem(radio, entity.state, entity.userId, start = start, end = start + radio.length)
                            start += radio.length
                            items += item
                            text += radio
                        } else if (MentionState.Normal == entity.state) {
                            val item = MentionItem(entity.nickname, entity.state, entity.userId, start = start, end = start + entity.nickname.length)
                            start += entity.nickname.length
                            items += item
                            text = text.plus(entity.nickname)
                        }
                    }
                    else -> {}
                }
            }
        }

        val layout = text.let {
            // Measured with the view's own paint and current width so lineCount matches how the
            // view will wrap; updateModel defers this call while the width is 0.
            val builder = StaticLayout.Builder.obtain(text, 0, it.length, binding.commentContent.paint, binding.commentContent.width)
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL)
            builder.setIncludePad(false)
            builder.build()
        }

        // Only text longer than three lines gets a click listener, so shorter comments have
        // nothing to expand.
        if (layout.lineCount <= 3) {
            binding.commentContent.setOnClickListener(null)
        } else {
            binding.commentContent.setOnClickListener(ViewClickListener(this, 3))
        }

        // With no items, for the placeholder or when every entity was skipped, the whole string is
        // colored gray10.
        var spannableString: SpannableStringBuilder = if (items.isEmpty()) {
            SpannableStringBuilder(text, 0, text.length).apply {
                val c1 = binding.commentContent.resources.getColor(R.color.gray10, null)
                setSpan(ForegroundColorSpan(c1), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            val builder = SpannableStringBuilder(text)
            items.forEach {
                when (it) {
                    is TextItem -> {
                        val c1 = binding.commentContent.resources.getColor(R.color.blue90, null)
                        builder.setSpan(ForegroundColorSpan(c1), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    is HashtagItem -> {
                        // Hashtags and mentions carry a "rounded" Annotation besides color, bold
                        // and a click span.
                        builder.setSpan(Annotation("rounded", "rounded"), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val c1 = binding.commentContent.resources.getColor(R.color.tagTextColor, null)
                        builder.setSpan(ForegroundColorSpan(c1), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(StyleSpan(Typeface.BOLD), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(object : ClickableSpan() {
                            override fun onClick(view: View) {
                                // Tapping a hashtag passes its text to setCaption.
                                itemClick.setCaption(it.text)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                // ClickableSpan would otherwise underline the range and repaint it
                                // in the link color.
                                ds.isUnderlineText = false
                            }
                        }, it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    is MentionItem -> {
                        builder.setSpan(android.text.Annotation("rounded", "rounded"), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val c1 = binding.commentContent.resources.getColor(R.color.tagTextColor, null)
                        builder.setSpan(ForegroundColorSpan(c1), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(StyleSpan(Typeface.BOLD), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(object : ClickableSpan() {
                            override fun onClick(view: View) {
                                // Tapping a mention hands its state and user id to showMention.
                                itemClick.showMention(it.state, it.userId)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }
                        }, it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    is LinkItem -> {
                        val c1 = binding.commentContent.resources.getColor(R.color.hyperlink, null)
                        builder.setSpan(ForegroundColorSpan(c1), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                val url = it.text
                                itemClick.showWebView(url, it.linkAction, it.isMiin == true)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }
                        }, it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        // The click span turns off its own underline, and this explicit
                        // UnderlineSpan puts it back, so links show as underlined text in the
                        // hyperlink color.
                        builder.setSpan(UnderlineSpan(), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            builder
        }

        if (isExpanded) {
            binding.commentContent.text = spannableString
        } else {
            // Text of exactly three lines shows in full; four or more lines are cut to two.
            if (layout.lineCount > 3) {
                // Collapsed: cut the text at the end of the second line and append the "more" postfix
                val postfix = binding.commentContent.context.getString(R.string.postfix_more)
                val index = if (layout.getLineEnd(1) - postfix.length < layout.getLineStart(1)) layout.getLineStart(1) else layout.getLineEnd(1) - postfix.length
                // The copy keeps the spans inside [0, index), and only the appended postfix is
                // colored blue50.
                val cutText = SpannableStringBuilder(spannableString, 0, index).append(postfix)
                cutText.setSpan(ForegroundColorSpan(binding.commentContent.resources.getColor(R.color.blue50, null)), index, index + postfix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannableString = cutText
                binding.commentContent.text = spannableString
            } else {
                binding.commentContent.text = spannableString
            }
        }

        // Without LinkMovementMethod the view does not send taps to the ClickableSpans.
        binding.commentContent.movementMethod = LinkMovementMethod.getInstance()

        // A blank result, such as empty text for an image-only comment, hides the view.
        binding.commentContent.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Stores the model, then renders its text right away, or defers the render when the view has
     * no width yet.
     */
    fun updateModel(model: CommentModel) {
        this.model = model

        // Width 0 means the view has not been measured, so the StaticLayout in bindContent would
        // wrap at zero width.
        if (binding.commentContent.width == 0) {
            binding.commentContent.post {
                // Reads this.model when the posted block runs, so a later updateModel before then
                // is rendered with the newer model.
                bindContent(this.model.isExpanded)
            }
        } else {
            bindContent(this.model.isExpanded)
        }
    }

    /**
     * Hides the loading spinner, shows the block only when isExpandAll is true, and picks the
     * button label from the playback state's ordinal.
     */
    fun bindExpandAll(isExpandAll: Boolean) {
        binding.loadingProgress.visibility = View.GONE
        binding.flExpandAll.visibility = if (isExpandAll) View.VISIBLE else View.GONE
        binding.expandAllButton.setOnClickListener(ExpandAllClickListener(binding, this, 3))
        when (itemClick.getPlaybackState().ordinal) {
            // Ordinal 0 gives the "expand all" label and 1 gives "previous"; any other ordinal
            // leaves the previous text.
            0 -> binding.expandAllButton.text = binding.root.context.getString(R.string.story_comment_expand_all)
            1 -> binding.expandAllButton.text = binding.root.context.getString(R.string.story_comment_previous)
        }
    }

    /**
     * Ignores sources for other clips, since these callbacks can arrive for any clip being played.
     */
    override fun onSourceReady(audioData: MediaSource) {
        if (model.audioUrl != audioData.url) return

        // Shows a middle-dot separator and the remaining time, duration minus position.
        binding.playingDuration.text = " \u30fb " + AnalyticsHelpers.formatDuration(audioData.duration - audioData.position)
    }

    /**
     * On a matching clip, playing swaps in the animated view and starts its animation from its
     * asset file; otherwise the duration label is cleared and the static icon shown again.
     */
    override fun onSourceUpdated(audioData: MediaSource) {
        if (model.audioUrl != audioData.url) return

        if (audioData.isPlaying) {
            binding.playingDefault.visibility = View.GONE
            binding.playing.visibility = View.VISIBLE
            binding.playing.setAnimation("voice_playing.json")
            binding.playing.playAnimation()
        } else {
            binding.playingDuration.text = ""

            binding.playingDefault.visibility = View.VISIBLE
            binding.playing.visibility = View.GONE
            binding.playing.pauseAnimation()
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
