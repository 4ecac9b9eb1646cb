/*
 * Turns a list of FeedItem values into RecyclerView rows, with FeedView as the controller behind
 * every row. The ListAdapter base compares each submitted list using FeedDiffCallback.
 * getItemViewType reports each item's FeedItemType ordinal, and onCreateViewHolder maps that
 * number back to a layout and a holder class. onBindViewHolder then fills the holder from the item
 * at that position. Every holder except the divider and pagination ones gets the same controller,
 * so clicks, audio, scroll and dialog hooks all go back to the FeedView given to the constructor.
 * Binding matches on the item's class and casts the holder with as?, so a mismatched pair binds
 * nothing instead of throwing.
 */
package app.feed

import android.net.Uri
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.R
import app.feed2.FeedItem
import app.feed2.FeedItemType
import app.feed2.FeedView
import app.feed2.HasBaseModel
import app.binding.feed.FrameRootBinding
import app.binding.feed.FrameRecyclerBinding
import app.binding.feed.FrameTwoTextBinding
import app.binding.feed.CardBinding
import app.binding.feed.PublishItemBinding
import app.binding.feed.LinearBodyBinding
import app.binding.feed.PublishItemBindingAlt
import app.binding.feed.PublishItemBindingCompact
import app.ui.binding4.HotStoryBinding
import app.ui.binding4.StoryCardBinding
import app.ui.binding4.SmallCardBinding
import app.ui.binding4.StoryWithPictureBinding
import app.ui.binding4.SimpleRowBinding
import app.ui.binding4.PaginationItemBinding
import app.ui.listeners.StoryAudioViewHolder
import app.ui.listeners.PlaceholderViewHolder
import app.ui.listeners.ProgressViewHolder
import app.ui.listeners.CollabLevel
import app.ui.listeners.Reaction
import app.ui.listeners.HotStoryCommentListener
import app.ui.listeners.MultiClickListener
import app.ui.listeners.MultiActionClickListener
import app.ui.listeners.ModelClickListener
import app.ui.listeners.ScaleOnTouchListener
import app.ui.listeners.StoryViewHolder
import app.ui.listeners.AudioFeedViewHolder
import app.ui.listeners.RecyclerClickListener
import app.ui.listeners.MultiTypeClickListener
import app.ui.listeners.EmojiClickListener
import app.ui.listeners.FragmentResultHandler
import app.ui.listeners.PlayClickListener
import app.ui.listeners.ItemClickListener2
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ActionClickListener2
import app.ui.listeners.ContentClickListener
import app.ui.listeners.TextClickListener
import app.ui.listeners.ModelClickListener2
import app.ui.listeners.ToggleClickListener
import app.ui.listeners.DialogClickListener
import app.ui.listeners.MenuClickListener
import app.ui.listeners.PostViewHolder
import app.ui.listeners.WindowSizes
import blur.BlurTransformation
import app.ui.listeners.CensorState
import app.ui.util.ImageScaleType
import app.ui.util.loadUrlImage
import app.ui.util.loadResourceImage
import app.ui.util.loadUriImage
import app.ui.util.loadUrlWithPlaceholders
import app.ui.util.setTintColor
import app.ui.util.getItemString
import app.model2.BadgeType
import app.model2.ReactionType
import app.utils.PreferenceStore
import app.utils.RelativeTimeFormatterImpl
import app.util.io.IoHelpers.Companion.ensureHashPrefix
import util.dpToPixels

class FeedAdapter(
        @JvmField val controller: FeedView
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * The view type is the enum ordinal. onCreateViewHolder compares against the same FeedItemType
     * ordinals at runtime, so the two sides stay in step even if the enum is reordered. A type
     * with no matching case there becomes a pagination ProgressViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // getItem reads from the list last submitted to the ListAdapter, so the position must be
        // valid for that list.
        return getItem(position).itemType.ordinal
    }

    /**
     * Listeners are set again on every bind. Holders are recycled, and a lambda from an earlier
     * bind would still hold the earlier row's model.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The when subject binds model, so each branch smart-casts to its FeedItem subclass and
        // can read that subclass's fields, such as baseModel, list or uri.
        when (val model = getItem(position)) {
            is FeedItem.BigCardBlockItem -> {
                // The big, middle and small block cards do the same thing. A tap anywhere on the
                // root asks the controller to show the unblock dialog for this item's model.
                val b = holder as? ControllerViewHolder
                b?.binding?.root?.setOnClickListener {
                    // The lambda captures this bind's model, so a recycled holder points at its
                    // new item after rebinding.
                    b.controller.showUnblockDialog(model.baseModel)
                }
            }
            is FeedItem.MiddleCardBlockItem -> {
                (holder as? HeaderViewHolder)?.run {
                    // Inside run, controller and binding resolve to the HeaderViewHolder's own
                    // members.
                    binding.root.setOnClickListener {
                        controller.showUnblockDialog(model.baseModel)
                    }
                }
            }
            is FeedItem.SmallCardBlockItem -> {
                // Same pattern as the big block card, but on the FooterViewHolder.
                val f = holder as? FooterViewHolder
                f?.binding?.root?.setOnClickListener {
                    f.controller.showUnblockDialog(model.baseModel)
                }
            }
            is FeedItem.FollowingHashtagItem -> {
                (holder as? CategoryListViewHolder)?.adapter?.value?.submitList(model.list)
            }
            is FeedItem.HotHashtagItem -> {
                (holder as? ItemViewHolder)?.let { viewHolder ->
                    viewHolder.binding.run {
                        tvHashtag.text = null.ensureHashPrefix()
                        tvTitle.text = null
                        // Both the hashtag and the title report the hashtag view's text as it is
                        // at click time, not a value captured during bind.
                        tvHashtag.setOnClickListener {
                            viewHolder.controller.onHashtagClick(tvHashtag.text.toString())
                        }
                        tvTitle.setOnClickListener {
                            viewHolder.controller.onHashtagClick(tvHashtag.text.toString())
                        }
                    }
                }
            }
            is FeedItem.HotWithPictureAnimatedItem -> {
                (holder as? StoryAudioViewHolder)?.let { s ->
                    s.model = model.baseModel
                    // The holder's model is assigned just above, before any listeners are built
                    // from the holder.
                    s.binding.run {
                        // Only a null or empty picture URL falls back to the default channel
                        // background. Both paths use center crop.
                        if (!model.baseModel.pictureUrl.isNullOrEmpty()) {
                            storyImage.loadUrlWithPlaceholders(
                                    url = model.baseModel.pictureUrl,
                                    scaleType = ImageScaleType.CENTER_CROPPED
                            )
                        } else {
                            storyImage.loadResourceImage(
                                    resId = R.drawable.bg_channel_default,
                                    scaleType = ImageScaleType.CENTER_CROPPED
                            )
                        }
                        // The avatar check uses isNullOrBlank, so a whitespace-only avatar URL
                        // also gets the placeholder. The picture check above treats only null or
                        // empty as missing.
                        if (model.baseModel.userAvatar.isNullOrBlank()) {
                            avatar.loadResourceImage(
                                    resId = R.drawable.ic_placeholder_avatar,
                                    scaleType = ImageScaleType.CIRCLE_CROP
                            )
                        } else {
                            avatar.loadUrlWithPlaceholders(
                                    url = model.baseModel.userAvatar,
                                    scaleType = ImageScaleType.CIRCLE_CROP
                            )
                        }
                        // At LEVEL_0 the tag is hidden, but its icon is set for every level.
                        tag.visibility = if (model.baseModel.collabLevel != CollabLevel.LEVEL_0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        tag.setImageResource(model.baseModel.collabLevel.iconRes)
                        // toString is applied to nickName before display.
                        username.text = model.baseModel.nickName.toString()
                        // The golden badge icon shows only for BadgeType.Golden. Every other badge
                        // value hides it.
                        ivGoldenV.visibility = if (model.baseModel.badge == BadgeType.Golden)
                            View.VISIBLE else View.GONE
                        // The relative time is prefixed with a middle dot and a space.
                        // formatMillis receives createAt unchanged.
                        tvTime.text = StringBuilder().append("・ ").append(RelativeTimeFormatterImpl(root.context).formatMillis(model.baseModel.createAt)).toString()
                        title.text = model.baseModel.storyTitle
                        tvNewsCount.text = model.baseModel.newsCount.toString()
                        tvSocialCount.text = model.baseModel.socialCount.toString()
                        tvCommentCount.text = model.baseModel.commentCount.toString()
                        // Each counter and its icon are hidden when the count is exactly 0 and
                        // shown otherwise. For example, newsCount 3 shows both the news icon and
                        // "3".
                        ivNews.visibility = if (model.baseModel.newsCount == 0) View.GONE else View.VISIBLE
                        ivSocial.visibility = if (model.baseModel.socialCount == 0) View.GONE else View.VISIBLE
                        ivComment.visibility = if (model.baseModel.commentCount == 0) View.GONE else View.VISIBLE
                        tvNewsCount.visibility = if (model.baseModel.newsCount == 0) View.GONE else View.VISIBLE
                        tvSocialCount.visibility = if (model.baseModel.socialCount == 0) View.GONE else View.VISIBLE
                        tvCommentCount.visibility = if (model.baseModel.commentCount == 0) View.GONE else View.VISIBLE
                        // The comment group uses > 0, while the counter above uses != 0. So a
                        // negative commentCount hides the group but still shows its counter.
                        groupComment.visibility = if (model.baseModel.commentCount > 0) View.VISIBLE else View.GONE
                        // A null or blank commentText shows the placeholder string from resources
                        // instead.
                        tvComment.text = if (model.baseModel.commentText.isNullOrBlank()) {
                            tvComment.context.getString(R.string.story_details_comment_text_placeholder)
                        } else {
                            model.baseModel.commentText
                        }
                        tvCommentUserName.text = model.baseModel.commentAuthorName
                        ivCommentGoldenV.visibility = if (model.baseModel.commentBadge == BadgeType.Golden)
                            View.VISIBLE else View.GONE

                        // Emoji icons are rebuilt from scratch on every bind. Without
                        // removeAllViews, a recycled row would keep icons from earlier items.
                        llEmojiContainer.removeAllViews()
                        val reactionList = mutableListOf<Reaction>()
                        var reactionCount: Long = 0
                        // Entries with count 0 are skipped for both the icon list and the total. A
                        // non-zero reaction type outside the five listed still adds to the total
                        // but gets no icon. Example: What=2, Cry=0, Haha=5 gives icons [What,
                        // Haha] and a total of 7. A null reactions list leaves the total at 0.
                        model.baseModel.reactions?.forEach {
                            if (it.count != 0L) {
                                when (it.reaction) {
                                    ReactionType.What -> reactionList.add(Reaction.What)
                                    ReactionType.Cry -> reactionList.add(Reaction.Cry)
                                    ReactionType.Haha -> reactionList.add(Reaction.Haha)
                                    ReactionType.Nice -> reactionList.add(Reaction.Nice)
                                    ReactionType.Wtf -> reactionList.add(Reaction.Wtf)
                                    else -> {}
                                }
                                reactionCount += it.count
                            }
                        }
                        // At most three reaction icons, each after the first overlapping the previous one
                        reactionList.forEachIndexed { index, reaction ->
                            if (index >= 3) return@forEachIndexed
                            // The icon is added before it is sized. addView gives it the
                            // container's default layout params, so layoutParams is set when width
                            // and height are changed.
                            val icon = ImageView(llEmojiContainer.context)
                            icon.setImageResource(reaction.iconRes)
                            llEmojiContainer.addView(icon)
                            // Each icon is a fixed 18dp square. It is set through the params
                            // object just attached, which the next layout pass reads.
                            icon.layoutParams.width = 18.dpToPixels
                            icon.layoutParams.height = 18.dpToPixels
                            // Only icons at index 1 and 2 get the -5dp left margin. The first
                            // stays flush with the container start. Reassigning layoutParams
                            // requests a new layout with that margin.
                            if (index != 0) {
                                icon.layoutParams = (icon.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                    leftMargin = (-5).dpToPixels
                                }
                            }
                        }
                        // The total is shown only when positive. For example, a sum of 0 hides
                        // tvEmojiCount, though its text is still set to "0".
                        tvEmojiCount.visibility = if (reactionCount > 0) View.VISIBLE else View.GONE
                        tvEmojiCount.text = reactionCount.toString()

                        // The share button gets a listener built from the holder, the model and 0.
                        ivShare.setOnClickListener(MultiClickListener(s, model.baseModel, 0))

                        // Audio is treated as a collection here. When it is empty, INVISIBLE
                        // rather than GONE keeps the button's space in the layout.
                        ivPlay.visibility = if (model.baseModel.audio.isNotEmpty()) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                        // The choice between the playing and idle icon from the model's trendLevel
                        // is made only at bind time. It depends on what the controller reports for
                        // this audio at that moment.
                        ivPlay.setImageResource(
                                if (s.controller.isAudioPlaying(model.baseModel.audio)) {
                                    model.baseModel.trendLevel.playingIconRes
                                } else {
                                    model.baseModel.trendLevel.iconRes
                                }
                        )
                        ivPlay.setOnClickListener(
                                MultiActionClickListener(model.baseModel, s, 0)
                        )
                        // A shared ScaleOnTouchListener instance is used for every play button.
                        ivPlay.setOnTouchListener(ScaleOnTouchListener.CARD_INSTANCE)

                        username.setOnClickListener(
                                ModelClickListener(s, model.baseModel)
                        )

                        container.setOnClickListener(
                                HotStoryCommentListener(s, model.baseModel)
                        )
                        // Registers the holder for audio updates, then reports the story id as
                        // viewed. Both happen on every bind, so rebinding the same story reports
                        // it again.
                        s.controller.bindAudioListener(s)
                        s.controller.onStoryViewed(model.baseModel.storyId)
                    }
                }
            }
            is FeedItem.StoryWithPictureItem -> {
                (holder as? StoryViewHolder)?.bind(model.baseModel)
            }
            is FeedItem.SmallCardItem -> {
                (holder as? PostViewHolder)?.bind(model.baseModel)
            }
            is FeedItem.IntegratedStoryItem -> {
                (holder as? AudioFeedViewHolder)?.let { s ->
                    s.controller.showDialog(s)
                    // Assigning the model lets the iconOption click read s.model at click time.
                    s.model = model.baseModel
                    val binding = s.binding
                    binding.run {
                        // A null avatar URL is passed to loadUrlImage as an empty string.
                        loadUrlImage(ivAvatar, model.baseModel.userAvatar ?: "")
                        // A blank nickname falls back to userName.
                        tvNickName.text = model.baseModel.nickName.takeIf { it.isNotBlank() }
                                ?: model.baseModel.userName
                        ivGoldenV.visibility = if (model.baseModel.badge == BadgeType.Golden)
                            View.VISIBLE else View.GONE
                        tvPostTime.text =
                                RelativeTimeFormatterImpl(root.context).formatMillis(
                                        model.baseModel.createAt
                                )
                        // The video marker depends only on videoUrl being null, so an empty string
                        // counts as present.
                        ivVideo.visibility = if (model.baseModel.videoUrl == null)
                            View.GONE else View.VISIBLE
                        // The censored overlay needs both the Censored state and a non-blank
                        // picture URL. It loads that same picture blurred. A censored story
                        // without a picture keeps the overlay hidden.
                        if (model.baseModel.storyState == CensorState.Censored &&
                                model.baseModel.pictureUrl.isNullOrBlank().not()
                        ) {
                            flCensored.visibility = View.VISIBLE
                            ivCensored.loadUrlWithPlaceholders(
                                    url = model.baseModel.pictureUrl ?: "",
                                    blurred = true
                            )
                        } else {
                            flCensored.visibility = View.GONE
                        }
                        // Any non-null picture URL is requested into ivCover, but coverContainer
                        // is shown only for non-blank ones. If a video URL also exists, the later
                        // Glide request on the same ImageView replaces this one, so the blurred
                        // video frame is what shows.
                        model.baseModel.pictureUrl?.let {
                            Glide.with(ivCover).load(it)
                                    .placeholder(R.drawable.cover_placeholder).into(ivCover)
                        }
                        coverContainer.visibility =
                                if (model.baseModel.pictureUrl.isNullOrBlank().not())
                                    View.VISIBLE
                                else
                                    View.GONE
                        // tvContent and the play visualization are exclusive. Whether the story is
                        // empty decides which one shows.
                        tvContent.visibility =
                                if (model.baseModel.isEmptyStory.not()) View.VISIBLE else View.GONE
                        llPlayVisualization.visibility =
                                if (model.baseModel.isEmptyStory) View.VISIBLE else View.GONE
                        // The KeyPath "**" matches every layer of the animation, so the
                        // color-filter callback applies to all of them. It is added again on each
                        // bind.
                        playVisualization.addValueCallback(
                                KeyPath("**"),
                                LottieProperty.COLOR_FILTER,
                                FragmentResultHandler(binding)
                        )
                        // The video view uses the same null test as the video marker above.
                        videoView.visibility = if (model.baseModel.videoUrl != null) View.VISIBLE else View.GONE
                        model.baseModel.videoUrl?.let {
                            // asBitmap with frame(0L) asks Glide for the video frame at time 0.
                            // That frame is then passed through BlurTransformation(16, 3) before
                            // landing in ivCover.
                            Glide.with(ivCover).asBitmap().load(it)
                                    .placeholder(R.drawable.cover_placeholder)
                                    .apply(
                                            RequestOptions().frame(0L).transform(
                                                    BlurTransformation(
                                                            16, 3
                                                    )
                                            )
                                    ).into(ivCover)
                            // A new player is requested from the controller on every bind that has
                            // a video URL. It is handed to this row's videoView.
                            videoView.player = s.controller.createAudioPlayer(it)
                        }
                        // This avatar is read from the stored avatar_url preference, not from the
                        // story model. The default is an empty string, and any load error shows
                        // the placeholder avatar.
                        Glide.with(ivCommentAvatar).load(
                                PreferenceStore.getString(
                                        MiinContextProvider.appContext, "avatar_url", ""
                                )
                        ).error(R.drawable.ic_placeholder_avatar).into(ivCommentAvatar)
                        // For any level above LEVEL_0, the card stroke and the label text share
                        // the level's color resource, and the label uses the level's text
                        // resource. LEVEL_0 hides the card.
                        if (model.baseModel.collabLevel != CollabLevel.LEVEL_0) {
                            cvCooperation.strokeColor =
                                    ResourcesCompat.getColor(
                                            root.resources,
                                            model.baseModel.collabLevel.colorRes,
                                            null
                                    )
                            tvCooperation.setTextColor(
                                    ResourcesCompat.getColor(
                                            root.resources,
                                            model.baseModel.collabLevel.colorRes,
                                            null
                                    )
                            )
                            tvCooperation.text = s.getItemString(model.baseModel.collabLevel.textRes)
                            cvCooperation.visibility = View.VISIBLE
                        } else {
                            cvCooperation.visibility = View.GONE
                        }
                        // The quote card shows only when there is a parentStory. Everything in the
                        // let below fills that card.
                        cvQuote.visibility = if (model.baseModel.parentStory == null)
                            View.GONE else View.VISIBLE
                        model.baseModel.parentStory?.let {
                            // Tapping the quote card passes the parent story, not the current one,
                            // to the listener.
                            cvQuote.setOnClickListener(RecyclerClickListener(s, it, 0))
                            loadUrlImage(ivQuoteAvatar, it.avatarUrl)
                            tvQuoteName.text = it.nickname
                            // The parent's createTime is multiplied by 1000 before formatMillis,
                            // so it is in seconds. The story's own createAt goes in unchanged.
                            // Example: 1,000 becomes 1,000,000 ms.
                            tvTime.text = RelativeTimeFormatterImpl(root.context)
                                    .formatMillis(it.createTime * 1000L)
                            // Title and body are joined with no separator. They are measured and
                            // shown as one string.
                            val content = it.title + it.content
                            // A blank image URL hides the quote thumbnail. Otherwise the image
                            // loads with the cover placeholder.
                            if (it.imageUrl.isNullOrBlank()) {
                                ivQuoteCover.visibility = View.GONE
                            } else {
                                ivQuoteCover.visibility = View.VISIBLE
                                Glide.with(ivQuoteCover).load(it.imageUrl)
                                        .placeholder(R.drawable.cover_placeholder).into(ivQuoteCover)
                            }
                            // The quote counts as audio-only when it has a non-blank audio URL and
                            // no title, content or image. In that case the play visualization
                            // replaces the quote text view.
                            val quoteIsAudio = it.audioUrl.isNullOrBlank()
                                    .not() && it.title.isNullOrBlank() && it.content.isNullOrBlank()
                                    && it.imageUrl.isNullOrBlank()
                            if (quoteIsAudio) {
                                llQuotePlayVisualization.visibility = View.VISIBLE
                                tvQuoteContent.visibility = View.GONE
                            } else {
                                llQuotePlayVisualization.visibility = View.GONE
                                tvQuoteContent.visibility = View.VISIBLE
                            }
                            quotePlayVisualization.addValueCallback(
                                    KeyPath("**"),
                                    LottieProperty.COLOR_FILTER,
                                    FragmentResultHandler(binding)
                            )
                            // The quote play button depends only on a non-blank audio URL. A quote
                            // with both text and audio shows the text and the button.
                            ivQuotePlay.visibility = if (it.audioUrl.isBlank().not()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            ivQuotePlay.setOnClickListener(PlayClickListener(s, it, 0))

                            // Measures the joined text with the quote view's own paint, at the
                            // window width minus 40dp. The line breaks found here match the
                            // TextView only if it really has that width.
                            val layout = StaticLayout.Builder.obtain(
                                    content, 0, content.length,
                                    tvQuoteContent.paint,
                                    (WindowSizes.of(s).width - 40.dpToPixels)
                            ).setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(false).build()
                            // The view starts non-clickable on each bind. Only the truncated path
                            // below adds a click listener.
                            tvQuoteContent.isClickable = false
                            // Cut the text at the end of the second line and append a highlighted "more"
                            if (layout.lineCount > 1) {
                                val postfixText = s.getItemString(R.string.postfix_more)
                                val lastWordEnd = layout.getLineEnd(1)
                                val lastWordStart = layout.getLineStart(1)
                                val lastCharEnd = (if (lastWordEnd - postfixText.length < lastWordStart) {
                                    lastWordStart
                                } else {
                                    lastWordEnd - postfixText.length
                                })
                                // Keeps characters 0 until lastCharEnd of content, then appends
                                // the postfix text.
                                val ssb = SpannableStringBuilder(
                                        content, 0,
                                        lastCharEnd
                                ).append(postfixText)
                                // The blue50 span covers exactly the appended postfix.
                                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from
                                // taking the color.
                                ssb.setSpan(
                                        ForegroundColorSpan(
                                                ResourcesCompat.getColor(
                                                        s.itemView.resources,
                                                        R.color.blue50,
                                                        null
                                                )
                                        ),
                                        lastCharEnd,
                                        lastCharEnd + postfixText.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                if (layout.lineCount > 1) {
                                    // Clicking the truncated quote hands the binding and the full,
                                    // untruncated content to TextClickListener.
                                    tvQuoteContent.setOnClickListener(
                                            TextClickListener(
                                                    binding,
                                                    content,
                                                    0
                                            )
                                    )
                                } else {
                                    tvQuoteContent.isClickable = false
                                }
                                // The spannable with the colored postfix replaces the plain text.
                                tvQuoteContent.text = ssb
                            } else {
                                // Text that fits on one line is shown unchanged and stays
                                // non-clickable.
                                tvQuoteContent.text = content
                            }

                        }
                        // The main story text goes through the same measure-and-truncate steps as
                        // the quote, applied to tvContent with the same width.
                        val content = model.baseModel.storyTitle + model.baseModel.content
                        StaticLayout.Builder.obtain(
                                content, 0, content.length,
                                tvContent.paint,
                                (WindowSizes.of(s).width - 40.dpToPixels)
                        ).setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(false).build().let { layout ->
                            tvContent.isClickable = false
                            if (layout.lineCount > 1) {
                                // The postfix string comes from resources through the holder.
                                val postfixText = s.getItemString(R.string.postfix_more)
                                val lastWordEnd = layout.getLineEnd(1)
                                val lastWordStart = layout.getLineStart(1)
                                // Same clamp as for the quote. For example, if lineEnd(1) is 50,
                                // lineStart(1) is 48 and the postfix has 4 characters, the cut
                                // falls back to 48.
                                val lastCharEnd = (if (lastWordEnd - postfixText.length < lastWordStart) {
                                    lastWordStart
                                } else {
                                    lastWordEnd - postfixText.length
                                })
                                val ssb = SpannableStringBuilder(
                                        content, 0,
                                        lastCharEnd
                                ).append(postfixText)
                                // Colors only the appended postfix range.
                                ssb.setSpan(
                                        ForegroundColorSpan(
                                                ResourcesCompat.getColor(
                                                        s.itemView.resources,
                                                        R.color.blue50,
                                                        null
                                                )
                                        ),
                                        lastCharEnd,
                                        lastCharEnd + postfixText.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                if (layout.lineCount > 1) {
                                    // Clicking the truncated text passes the binding and the full
                                    // content string to ContentClickListener.
                                    tvContent.setOnClickListener(ContentClickListener(binding, content, 0))
                                } else {
                                    tvContent.isClickable = false
                                }
                                // Shows the truncated text ending in the colored postfix.
                                tvContent.text = ssb
                            } else {
                                // Single-line content is shown in full.
                                tvContent.text = content
                            }
                        }


                        // The main play button shows only when the first audio entry is non-blank
                        // and the story is not empty. An empty list gives a null first entry,
                        // which hides it.
                        ivMainPlay.visibility =
                                if (model.baseModel.audio.firstOrNull().isNullOrBlank()
                                                .not() && model.baseModel.isEmptyStory.not()
                                ) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                        // The main play button gets ActionClickListener with the model, the holder
                        // and 0.
                        ivMainPlay.setOnClickListener(ActionClickListener(model.baseModel, s, 0))
                        // In this card, ivPlay is wired to MultiTypeClickListener instead of the
                        // hot-story listener.
                        ivPlay.setOnClickListener(MultiTypeClickListener(model.baseModel, s, 0))
                        val reactionList = mutableListOf<Reaction>()
                        // Here the total sums every reaction count, and zero counts add nothing. A
                        // null list gives 0. For example, counts 2 and 5 show "7".
                        val reactionCount = model.baseModel.reactions?.sumOf { it.count } ?: 0L
                        tvEmojiCount.text = reactionCount.toString()
                        tvCommentCount.text = model.baseModel.commentCount.toString()
                        // A tap on the whole card goes to DialogClickListener with the holder and
                        // model.
                        root.setOnClickListener(DialogClickListener(s, model.baseModel, 0))
                        // The avatar and the nickname each get their own listener type, built from
                        // the holder and model.
                        ivAvatar.setOnClickListener(MenuClickListener(s, model.baseModel))
                        tvNickName.setOnClickListener(ToggleClickListener(s, model.baseModel))
                        // Registers this holder for audio updates on every bind, as the hot-story
                        // branch does.
                        s.controller.bindAudioListener(s)
                        // Reads s.model when clicked, not at bind, so it uses the model assigned
                        // at the top of this branch.
                        iconOption.setOnClickListener { s.controller.onShareClick(s.model) }
                        // A non-blank myReaction shows that reaction's icon with the tint cleared.
                        // Otherwise the generic emoji icon shows, tinted black.
                        if (model.baseModel.myReaction.isBlank().not()) {
                            val reaction = Reaction.fromValue(model.baseModel.myReaction)
                            ivActionEmoji.setImageResource(reaction.iconRes)
                            ivActionEmoji.setTintColor(null)
                        } else {
                            ivActionEmoji.setImageResource(R.drawable.story_comment_emoji)
                            ivActionEmoji.setTintColor(R.color.black)
                        }
                        // The emoji listener receives the model, the holder, the binding and the
                        // reaction list built above.
                        ivActionEmoji.setOnClickListener(EmojiClickListener(model.baseModel, s, binding, reactionList))
                        // The comment, share and comment-text taps each get their own listener,
                        // built from the holder and model.
                        ivActionComment.setOnClickListener(ActionClickListener2(s, model.baseModel, 0))
                        ivActionShare.setOnClickListener(ModelClickListener2(s, model.baseModel, 0))
                        tvComment.setOnClickListener(ItemClickListener2(s, model.baseModel, 0))
                    }
                }
            }
            is FeedItem.SmallCardUploadProgressItem -> {
                (holder as? PublishStatusHolder)?.let { p ->
                    val binding = p.itemBinding
                    // Each upload holder stores its own item binding in currentBinding. It then
                    // registers with the controller's scroll listener on every bind.
                    p.currentBinding = binding
                    p.controller.setScrollListener(p)
                    // The qualified name selects app.feed.MenuClickListener, not the imported
                    // app.ui.listeners.MenuClickListener of the same simple name.
                    binding.ivMore.setOnClickListener(app.feed.MenuClickListener(p, 0))
                    // The repost button gets a NavClickListener built from the holder and 0.
                    binding.ivRepost.setOnClickListener(NavClickListener(p, 0))
                }
            }
            is FeedItem.TbUploadProgressItem -> {
                (holder as? PublishStatusHolderAlt)?.let { p ->
                    val binding = p.itemBinding
                    p.currentBinding = binding
                    p.controller.setScrollListener(p)
                    // The qualified name selects app.media2.ActionClickListener, not the imported
                    // app.ui.listeners one. Here the second argument is 1.
                    binding.ivMore.setOnClickListener(app.media2.ActionClickListener(p, 1))
                }
            }
            is FeedItem.UploadProgressItem -> {
                (holder as? PublishStatusHolderCompact)?.let { p ->
                    val binding = p.itemBinding
                    // Same holder setup as the other two upload rows: keep the binding, then
                    // register for scroll.
                    p.currentBinding = binding
                    p.controller.setScrollListener(p)
                    // Uri.EMPTY means there is no local image, so the default channel background
                    // is shown. Any other uri loads center cropped.
                    model.uri.let { uri ->
                        if (Uri.EMPTY != uri) {
                            loadUriImage(
                                    view = binding.storyImage,
                                    uri = uri,
                                    scaleType = ImageScaleType.CENTER_CROPPED
                            )
                        } else {
                            binding.storyImage.loadResourceImage(
                                    resId = R.drawable.bg_channel_default,
                                    scaleType = ImageScaleType.CENTER_CROPPED
                            )
                        }
                    }
                    // The more button gets app.media2.ClickDispatcher with the holder and 2.
                    binding.ivMore.setOnClickListener(app.media2.ClickDispatcher(p, 2))
                    // The repost button calls the controller's showProgress directly.
                    binding.ivRepost.setOnClickListener { p.controller.showProgress() }
                }
            }
            else -> {
                (holder as? ProgressViewHolder)?.applyTint()
            }
        }
    }

    /**
     * Every case inflates with attachToRoot false. That way the root gets layout params generated
     * by the RecyclerView, which are MarginLayoutParams, and
     * updateLayoutParams<MarginLayoutParams> can cast them to add side margins.
     */
    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // Hot animated rows are inflated, then given 16dp start and end margins before the
            // holder is built.
            FeedItemType.HotWithPictureAnimated.ordinal -> StoryAudioViewHolder(
                    HotStoryBinding.bind(
                            LayoutInflater.from(parent.context).inflate(
                                    R.layout.item_hot_with_picture_animated, parent,
                                    false
                            )
                    ).apply {

                        // The cast inside updateLayoutParams relies on the parent-generated params
                        // described above.
                        root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            marginStart = 16.dpToPixels
                            marginEnd = 16.dpToPixels
                        }

                    }, controller
            )
            // Story-with-picture rows also get 16dp side margins.
            FeedItemType.StoryWithPicture.ordinal ->
                StoryViewHolder(StoryWithPictureBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                ).apply {
                    root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = 16.dpToPixels
                        marginEnd = 16.dpToPixels
                    }

                }, controller)
            // Integrated story cards get no extra side margins.
            FeedItemType.Integrate.ordinal ->
                AudioFeedViewHolder(StoryCardBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                                R.layout.item_integrated_story_view_holder, parent,
                                false
                        )
                ), controller)
            // Small cards get the same 16dp start and end margins.
            FeedItemType.SmallCard.ordinal -> PostViewHolder(
                    SmallCardBinding.bind(
                            LayoutInflater.from(parent.context).inflate(
                                    R.layout.item_small_card_view_holder,
                                    parent,
                                    false
                            )
                    ).apply {

                        root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            marginStart = 16.dpToPixels
                            marginEnd = 16.dpToPixels
                        }

                    }, controller
            )
            // Divider rows use a placeholder holder with no controller. Their items reach the else
            // branch in onBindViewHolder.
            FeedItemType.Divider.ordinal ->
                PlaceholderViewHolder(
                        SimpleRowBinding.bind(
                                LayoutInflater.from(parent.context).inflate(
                                        R.layout.recycler_view_item_divider,
                                        parent,
                                        false
                                )
                        )
                )
            // The upload row with a local image preview gets 16dp margins. It binds through the
            // UploadProgressItem branch.
            FeedItemType.UploadProgress.ordinal -> {
                PublishStatusHolderCompact(
                        PublishItemBindingCompact.bind(
                                LayoutInflater.from(parent.context).inflate(
                                        R.layout.item_upload,
                                        parent,
                                        false
                                )
                        ).apply {

                            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                marginStart = 16.dpToPixels
                                marginEnd = 16.dpToPixels
                            }

                        }, controller
                )
            }
            // The alternate upload row keeps the layout's own margins.
            FeedItemType.TbUploadProgress.ordinal -> {
                PublishStatusHolderAlt(
                        PublishItemBindingAlt.bind(
                                LayoutInflater.from(parent.context).inflate(
                                        R.layout.item_tb_upload, parent,
                                        false
                                )
                        ), controller
                )
            }
            // The small-card upload row gets 16dp margins.
            FeedItemType.SmallCardUploadProgress.ordinal ->
                PublishStatusHolder(
                        PublishItemBinding.bind(
                                LayoutInflater.from(parent.context).inflate(
                                        R.layout.item_small_card_upload, parent,
                                        false
                                )
                        ).apply {

                            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                marginStart = 16.dpToPixels
                                marginEnd = 16.dpToPixels
                            }

                        }, controller
                )
            // The big block card has no added margins, while the middle and small block cards
            // below get 16dp.
            FeedItemType.BigCardBlock.ordinal -> ControllerViewHolder(
                    FrameRootBinding.bind(
                            LayoutInflater
                                    .from(parent.context)
                                    .inflate(
                                            R.layout.item_bigcard_block,
                                            parent,
                                            false
                                    )
                    ), controller
            )
            // The middle block card binds through HeaderViewHolder.
            FeedItemType.MiddleCardBlock.ordinal -> {
                HeaderViewHolder(
                        CardBinding.bind(
                                LayoutInflater
                                        .from(parent.context)
                                        .inflate(
                                                R.layout.item_middlecard_block,
                                                parent,
                                                false
                                        )
                        ).apply {
                            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                marginStart = 16.dpToPixels
                                marginEnd = 16.dpToPixels
                            }
                        }, controller
                )
            }
            // The small block card binds through FooterViewHolder.
            FeedItemType.SmallCardBlock.ordinal -> {
                FooterViewHolder(
                        LinearBodyBinding.bind(
                                LayoutInflater
                                        .from(parent.context)
                                        .inflate(
                                                R.layout.item_smallcard_block,
                                                parent,
                                                false
                                        )
                        ).apply {
                            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                marginStart = 16.dpToPixels
                                marginEnd = 16.dpToPixels
                            }
                        }, controller
                )
            }
            // Hot hashtag rows are built from a layout with two text views.
            FeedItemType.HotHashtag.ordinal -> {
                ItemViewHolder(
                        FrameTwoTextBinding.bind(
                                LayoutInflater.from(parent.context).inflate(
                                        R.layout.item_hashtag,
                                        parent,
                                        false
                                )
                        ), controller
                )
            }
            // Following-hashtag rows host a nested list. onBindViewHolder submits the item's list
            // to the holder's adapter.
            FeedItemType.FollowingHashtag.ordinal -> {
                CategoryListViewHolder(
                        FrameRecyclerBinding.bind(
                                LayoutInflater.from(parent.context).inflate(
                                        R.layout.item_following_hashtag_list,
                                        parent,
                                        false
                                )
                        ), controller
                )
            }
            else ->
                ProgressViewHolder(
                        PaginationItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                        )
                )
        }
    }

    /**
     * A single shared diff callback is exposed as a JVM field and passed to the ListAdapter
     * constructor.
     */
    companion object {
        @JvmField
        val DIFF_CALLBACK: FeedDiffCallback =
            FeedDiffCallback()
    }

    /**
     * Row identity is decided by storyId where the item has one. Content change is decided by
     * equals.
     */
    class FeedDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
        /**
         * Returning false makes DiffUtil report the row as changed, so it is rebound.
         */
        override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
            return oldItem == newItem
        }

        /**
         * Items carrying a base model match by storyId, so an updated copy of the same story
         * counts as the same row, and areContentsTheSame decides whether it rebinds. Example: two
         * items with storyId 7 match even if their counts differ. Items without a base model, and
         * mixed pairs, fall back to equality.
         */
        override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
            return when {
                oldItem is HasBaseModel && newItem is HasBaseModel ->
                    oldItem.baseModel.storyId == newItem.baseModel.storyId
                else -> oldItem == newItem
            }
        }
    }

}
