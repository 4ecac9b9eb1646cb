/*
 * Binds one comment row and keeps its voice-playback controls in step with the presenter's audio
 * state. bind takes the CommentData out of a CommentState.Normal, registers this holder for
 * media-source callbacks, then fills the avatar, transcript, audio, image, emoji, follow and
 * reaction views and attaches their listeners. renderText joins the model's text entities into one
 * string while recording SpanItem ranges. It measures that string with a StaticLayout to decide
 * whether to collapse it, then applies color, bold, annotation and clickable spans that pass taps
 * to the presenter. onSourceReady and onSourceUpdated change views only when the source URL equals
 * the bound model's audioUrl, and all three methods read model, so bind must run first.
 */
package app.comment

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
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.comment2.CommentData
import app.comment2.CommentState
import app.content.LinkAction
import app.model2.BadgeType
import app.model2.FollowRelation
import app.model2.MediaSource
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.model2.MentionState
import app.model2.TextEntity.HashtagEntity
import app.model2.TextEntity.LinkEntity
import app.model2.TextEntity.MentionEntity
import app.model2.TextEntity.PlainEntity
import app.model2.UserId
import app.ui.frame.CommentBinding2
import app.ui.listeners.WindowSizes
import app.ui.listeners2.ModelClickListener
import app.ui.util.clearImage
import app.ui.util.getItemString
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.ui.util.setTintColor
import app.utils.PreferenceStore
import app.utils.RelativeTimeFormatterImpl
import com.bumptech.glide.Glide
import tw.welvivel.miin.R
import util.AppUtils.dpToPixels
import app.analytics2.AnalyticsHelpers.formatDuration

/**
 * One holder is reused for many comments, so every branch in bind sets both the shown and hidden
 * state of each view rather than relying on defaults.
 */
class CommentViewHolder(
    private val binding: CommentBinding2,
    @JvmField val presenter: CommentController
) : CommentBaseFragment(binding), MediaSourceCallback, MediaSourceListener {

    /**
     * Created on first use because it needs itemView.context; it turns the millisecond time from
     * bind into relative text.
     */
    private val dateFormatter by lazy { RelativeTimeFormatterImpl(itemView.context) }

    /**
     * Replaced on every bind and read later by renderText and the playback callbacks; touching it
     * before the first bind throws because it is lateinit.
     */
    lateinit var model: CommentData

    override fun bind(data: CommentState) {
        // The cast throws for any other CommentState subtype, so only Normal states may be routed
        // to this holder.
        val comment = (data as CommentState.Normal).data

        // Registering here is what makes onSourceReady and onSourceUpdated reach this holder.
        presenter.addSourceCallback(this)
        presenter.addSourceListener(this)
        model = comment

        // Must come after model is assigned, since renderText reads model for its text and image
        // URL.
        renderText(model.isExpanded)

        // isBlank treats both empty and whitespace-only URLs as missing, so both get the bundled
        // placeholder.
        if (model.avatarUrl.isBlank()) {
            binding.avatar.loadResourceImage(R.drawable.ic_placeholder_avatar)
        } else {
            binding.avatar.loadUrlWithPlaceholders(model.avatarUrl)
        }

        // There are three outcomes: transcript shown with a "hide" label, transcript loaded but
        // hidden with a "show" label, or no transcript and both views hidden. In the hidden case
        // the text is still set, so revealing it needs no reload.
        if(model.isShowingAsrText){
            if (!model.audioText.isBlank()){
                binding.asrShowHide.text = binding.asrShowHide.context.getString(R.string.story_details_comment_hide_translation)
                binding.asrText.text = model.audioText
                binding.asrLayout.isVisible = true
                binding.asrShowHide.isVisible = true
            } else {
                binding.asrLayout.isVisible = false
                binding.asrShowHide.isVisible = false
            }
        } else {
            if (!model.audioText.isBlank()) {
                binding.asrShowHide.text = binding.asrShowHide.context.getString(R.string.story_details_comment_show_translation)
                binding.asrText.text = model.audioText
                binding.asrLayout.isVisible = false
                binding.asrShowHide.isVisible = true
            } else {
                binding.asrLayout.isVisible = false
                binding.asrShowHide.isVisible = false
            }
        }

        // Attached even when the toggle is hidden, so the listener always holds the current model.
        binding.asrShowHide.setOnClickListener(ExpandableClickListener(model, binding, 0))

        binding.ivGoldenV.isVisible = model.badge == BadgeType.Golden

        //Audio Player
        if (!model.audioUrl.isBlank()) {
            binding.playingLayout.isVisible = true
            // Playback state is asked from the presenter by URL, so a recycled row shows whether
            // this comment's audio is playing now.
            if (presenter.isPlaying(model.audioUrl)) {
                binding.playingDefault.isVisible = false
                binding.playing.isVisible = true
                binding.playing.playAnimation()

                // Shows time left as total minus currentPosition with a leading "-": total 30000
                // and position 12000 pass 18000 to formatDuration. A null source leaves the label
                // empty.
                binding.playingTime.text = presenter.getAudioSource(model.audioUrl)
                    ?.let { "-" + formatDuration(it.total - it.currentPosition) }
                    ?: ""

            } else {
                binding.playingTime.text = ""
                binding.playingDefault.isVisible = true
                binding.playing.isVisible = false
                binding.playing.pauseAnimation()
            }
        } else {
            // Without an audio URL the whole section is hidden and the label cleared, so no state
            // from a previous comment remains.
            binding.playingLayout.isVisible = false
            binding.playingDefault.isVisible = false
            binding.playing.isVisible = false
            binding.playingTime.text = ""
        }

        binding.playingLayout.setOnClickListener(ViewHolderClickListener(this, model, 0))

        //Comment Information
        binding.userName.text = model.userName

        // createTime is multiplied by 1000, so it is treated as seconds: a value of 90 becomes
        // 90000 ms for the formatter.
        binding.createTime.text = dateFormatter.formatMillis(model.createTime * 1000L)


        binding.edited.isVisible = model.isEdited
        // A separator character is prepended to the localized label only when edited; otherwise
        // the text is cleared as well as hidden.
        binding.edited.text = if (model.isEdited) "\u30FB" + getItemString(R.string.edited) else ""

        //Comment Image
        clearImage(binding.ivImage)
        // Reset to a square ratio and hidden before each load, so a recycled row does not keep the
        // previous image's size or visibility while the new load runs.
        binding.ivImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "1:1"
        }
        binding.ivImage.isVisible = false
        val image = model.imageUrl
        // The tag and the target both receive the same URL string for this bind.
        binding.ivImage.tag = image
        Glide.with(binding.ivImage)
            .asBitmap()
            .load(image)
            .into(RatioImageTarget(binding.ivImage, image))

        binding.ivImage.setOnClickListener(ViewHolderActionListener(this, model, 0))

        binding.emoji.setImageResource(model.emojiResId)
        binding.emoji.setOnClickListener(RecyclerClickListener(this, model, 0))
        // The emoji shows only when a non-zero resource id is set and the comment has no audio
        // URL.
        binding.emoji.isVisible = model.emojiResId != 0 && model.audioUrl.isEmpty()


        // The current user's id comes from preferences and is 0 when the key is absent.
        val myUserId = PreferenceStore.instance.getLong(null, "user_id", 0L)
        // The follow button shows only when the relation equals FollowRelation.None's value and
        // the author is someone else: relation None, author 42 and own id 7 give true.
        val showAdd = model.relation == FollowRelation.None.value && (model.userId != myUserId)

        // The avatar listener receives the same flag, so its tap handling can match the button's
        // visibility.
        binding.avatar.setOnClickListener(ConditionalClickListener(showAdd, this, model))
        binding.addFriend.isVisible = showAdd

        binding.addFriend.setOnClickListener(ItemClickListener(this, model, 0))

        binding.userName.setOnClickListener(DeleteClickListener(this, model))

        //Container
        binding.ivActionEmoji.setImageResource(if (model.myReaction) R.drawable.story_comment_reaction_good else R.drawable.story_comment_emoji)
        // A null tint keeps the reacted drawable's own colors, while the default icon is tinted
        // black.
        binding.ivActionEmoji.setTintColor(if(model.myReaction) null else R.color.black)

        binding.ivActionEmoji.setOnClickListener(ToggleClickListener(model, this, 0))

        // The counter row is hidden at zero or below, but the count is still set so the view never
        // holds a stale number.
        binding.llReactionCounter.isVisible = model.reactionCount > 0
        binding.reactionCount.set(model.reactionCount)

        binding.ivComment.setOnClickListener(ActionClickListener(this, model, 0))

        binding.ivShare.setOnClickListener(CardClickListener(this, model, 0))
        binding.ivReport.setOnClickListener(ModelClickListener(this, model, 1))
    }

    /**
     * Concatenates entity texts into one string and records each piece's half-open range. Plain
     * "Hi " then hashtag "#cat" give "Hi #cat", TextItem 0..3 and HashtagItem 3..7. Ranges must
     * match the string exactly because spans are applied by index.
     */
    fun renderText(isExpanded: Boolean) {
        val items = mutableListOf<SpanItem>()

        //Comment Content
        var builder = ""

        // The placeholder is used only when there is neither text nor an image, and it adds no
        // items, so it takes the gray branch below.
        if (model.contents.isEmpty() && model.imageUrl.isBlank()) {
            builder = binding.commentContent.context.getString(R.string.story_details_comment_text_placeholder)
        } else {
            var start = 0
            model.contents.forEach {
                if (it is LinkEntity) {
                    // A link shows its raw URL, so the range length is the URL length.
                    items.add(LinkItem(it.toAction(), it.isMine, it.url, start, start + it.url.length))
                    start += it.url.length
                    builder += (it.url)
                } else if (it is PlainEntity) {
                    items.add(TextItem(it.text, start, start + it.text.length))
                    start += it.text.length
                    builder += it.text
                } else if (it is HashtagEntity) {
                    items.add(HashtagItem(it.query, start, start + it.query.length))
                    start += it.query.length
                    builder += it.query
                } else if (it is MentionEntity) {
                    val state = it.state
                    // An invalid mention shows a fixed localized string instead of the nickname,
                    // and its range uses that string's length. A mention in any state other than
                    // these two adds neither text nor a span.
                    if (MentionState.Invalid == state) {
                        val text = binding.commentContent.context.getString(R.string.hashtag_invalid_radio)
                        items.add(MentionItem(text, state, UserId(it.userId), start, start + text.length))
                        start += text.length
                        builder += text
                    } else if (MentionState.Normal == state) {
                        items.add(MentionItem(it.nickname, state, UserId(it.userId), start, start + it.nickname.length))
                        start += it.nickname.length
                        builder += it.nickname
                    }
                }
            }
        }


        // Measures with the TextView's own paint at the window width minus 140dp, so the line
        // count can be known before the view lays the text out.
        val mStaticLayout = StaticLayout.Builder
            .obtain(builder, 0, builder.length, binding.commentContent.paint, WindowSizes.of(this).width - dpToPixels(140))
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false)
            .build()

        // Three lines or fewer leave nothing to expand, so any listener left from a previous bind
        // is removed.
        if (mStaticLayout.lineCount <= 3) {
            binding.commentContent.setOnClickListener(null)
        } else {
            binding.commentContent.setOnClickListener(VisibilityClickListener(this, isExpanded))
        }

        // With no items the text is the placeholder, or empty, and is colored gray over its whole
        // length.
        val textSpannable = if (items.isEmpty()) {
            val textSpannable = SpannableStringBuilder(builder, 0, builder.length)

            textSpannable.setSpan(
                ForegroundColorSpan(ResourcesCompat.getColor(binding.commentContent.resources, R.color.gray10, null)),
                0,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            textSpannable
        } else {
            val textSpannable = SpannableStringBuilder(builder)

            items.forEach {
                if (it is TextItem) {

                    // Plain text gets a color only and takes no taps.
                    textSpannable.setSpan(
                        ForegroundColorSpan(ResourcesCompat.getColor(binding.commentContent.resources, R.color.blue90, null)),
                        it.start,
                        it.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                } else if (it is HashtagItem) {
                    // Hashtags and mentions get the same "rounded" annotation, tag color and bold
                    // style; they differ only in the presenter call made on tap.
                    textSpannable.setSpan(Annotation("rounded", "rounded"), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textSpannable.setSpan(
                        ForegroundColorSpan(ResourcesCompat.getColor(binding.commentContent.resources, R.color.tagTextColor, null)),
                        it.start,
                        it.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    textSpannable.setSpan(
                        StyleSpan(Typeface.BOLD), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(view: View) {
                            presenter.onHashtagClick(it.text)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Turns off the underline that ClickableSpan draws by default.
                            ds.isUnderlineText = false
                        }
                    }

                    textSpannable.setSpan(clickableSpan, it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


                } else if (it is MentionItem) {
                    textSpannable.setSpan(Annotation("rounded", "rounded"), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textSpannable.setSpan(
                        ForegroundColorSpan(ResourcesCompat.getColor(binding.commentContent.resources, R.color.tagTextColor, null)),
                        it.start,
                        it.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    textSpannable.setSpan(
                        StyleSpan(Typeface.BOLD), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(view: View) {
                            presenter.onRadioStateClick(it.state, it.userId.value)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    }

                    textSpannable.setSpan(clickableSpan, it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (it is LinkItem) {

                    textSpannable.setSpan(
                        ForegroundColorSpan(ResourcesCompat.getColor(binding.commentContent.resources, R.color.hyperlink, null)),
                        it.start,
                        it.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(p0: View) {
                            val action = it.text
                            // A null isMiin is passed as false.
                            presenter.onLinkClick(action, it.linkAction, it.isMiin == true)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    }

                    textSpannable.setSpan(clickableSpan, it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Links are underlined on purpose after the click span turns off its own
                    // underline, which sets them apart from hashtags and mentions.
                    textSpannable.setSpan(UnderlineSpan(), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            textSpannable
        }

        if (isExpanded) {
            binding.commentContent.text = textSpannable
        } else {
            if (mStaticLayout.lineCount > 3) {
                val ending = binding.commentContent.context.getString(R.string.postfix_more)

                // Cuts at the end of the second line minus the suffix length, but never before
                // that line's start. A line spanning 40..80 with a 6-char suffix cuts at 74. A
                // line spanning 40..43 would give 37, so the cut is 40.
                val cutoff = if (mStaticLayout.getLineEnd(1) - ending.length < mStaticLayout.getLineStart(1)) {
                    mStaticLayout.getLineStart(1)
                } else {
                    mStaticLayout.getLineEnd(1) - ending.length
                }

                // Copies the first cutoff characters with their spans, so taps on hashtags and
                // links keep working in the collapsed text.
                val moled = SpannableStringBuilder(textSpannable, 0, cutoff).append(ending)
                moled.setSpan(
                    ForegroundColorSpan(ResourcesCompat.getColor(binding.commentContent.resources, R.color.blue50, null)),
                    cutoff,
                    cutoff + ending.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.commentContent.text = moled
            } else {
                binding.commentContent.text = textSpannable
            }
        }
        // Without LinkMovementMethod, ClickableSpans in a TextView do not receive taps.
        binding.commentContent.movementMethod = LinkMovementMethod.getInstance()
        // Hidden when the text is blank, for example an image-only comment with no contents.
        binding.commentContent.isVisible = !textSpannable.isBlank()
    }

    override fun onSourceReady(audioData: MediaSource) {

        // Shows remaining time as duration minus position, e.g. 20000 and 5000 pass 15000 to
        // formatDuration.
        if (model.audioUrl.isBlank() || model.audioUrl != audioData.url) return // a text comment has no voice time

        binding.playingTime.text = " \u30FB " + formatDuration(audioData.duration - audioData.position)
    }

    /**
     * Only the matching row reacts. The animation asset is set again before each play, and pausing
     * clears the time label and restores the static icon.
     */
    override fun onSourceUpdated(audioData: MediaSource) {

        if (model.audioUrl != audioData.url) return

        if (audioData.isPlaying) {
            binding.playingDefault.isVisible = false
            binding.playing.isVisible = true
            binding.playing.setAnimation("voice_playing.json")
            binding.playing.playAnimation()
        } else {
            binding.playingTime.text = ""
            binding.playingDefault.isVisible = true
            binding.playing.isVisible = false
            binding.playing.pauseAnimation()
        }
    }

    companion object {}

    /**
     * Holds the displayed text of one entity and its half-open [start, end) range in the string
     * built by renderText.
     */
    abstract class SpanItem {
        abstract val text: String
        abstract val start: Int
        abstract val end: Int
    }

    /**
     * The state and user id are passed to onRadioStateClick when the mention is tapped.
     */
    data class MentionItem(override val text: String, val state: MentionState, val userId: UserId, override val start: Int, override val end: Int) :
        SpanItem()

    data class HashtagItem(override val text: String, override val start: Int, override val end: Int) : SpanItem()
    /**
     * linkAction comes from the entity's toAction, and a null isMiin is treated as false on tap.
     */
    data class LinkItem(val linkAction: LinkAction?, val isMiin: Boolean?, override val text: String, override val start: Int, override val end: Int) :
        SpanItem()

    /**
     * Marks a plain-text range that is only colored.
     */
    data class TextItem(override val text: String, override val start: Int, override val end: Int) : SpanItem()
}
