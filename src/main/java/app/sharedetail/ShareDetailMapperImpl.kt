/*
 * Turns domain results for the share detail screen into UI models, and every Empty domain result
 * becomes Result.Empty. mapDetail picks one image URL per story image by screen width. It also
 * flattens the title and content span elements into one styled SpannableStringBuilder, marking
 * mentions with a highlight, a text colour and bold. mapMeInfo delegates to MeModelMapper, which
 * mapDetail also uses for the story's current user. mapUsers and mapHashtags turn lists into
 * suggestions and pad short lists with a filler entry whose numeric field carries a pixel height
 * instead of data.
 */
package app.sharedetail

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat as ContextCompatColors
import app.model2.MentionState
import app.model2.ResourceModel
import app.model2.SpanType
import app.model2.UserInfo
import app.stream.StreamFactory
import app.story.domain.HashtagDomain
import app.story.domain.MeDomain
import app.story.domain.Result as DomainResult
import app.story.domain.StoryDomain
import app.story.domain.UserDomain
import app.ui.HighlightColorSpan
import app.utils.PictureSelector
import app.utils.ResourceHelper
import screen.ScreenInfo
import tw.welvivel.miin.R
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionSuggestion
import util.AppUtils

class ShareDetailMapperImpl(
    private val context: Context,
    private val meModelMapper: MeModelMapper,
    private val resourceUtils: ResourceHelper,
    private val imageUrlBuilder: PictureSelector,
    private val imageMapper: StreamFactory
) : ShareDetailMapper {
    /**
     * Builds the StoryModel in three steps: the image resources, then the combined styled text,
     * then the current user through meModelMapper.
     */
    override fun mapDetail(
        domain: DomainResult<StoryDomain>,
        screenInfo: ScreenInfo
    ) = when (domain) {
        is app.story.domain.Result.Empty ->
            app.sharedetail.Result.Empty

        is app.story.domain.Result.Success -> {
            // For each image, its formats are offered to PictureSelector against the screen width,
            // and a null pick becomes Uri.parse(""). The video URI uses only the first video
            // format and also falls back to an empty string when there are none.
            val images = domain.data.images.map { image ->
                ResourceModel(
                    uri = Uri.parse(
                        imageUrlBuilder.pickPictureUrl(
                            pictures = image.formats.map { imageMapper.newStream(it.width, it.url) },
                            targetWidth = screenInfo.width
                        ) ?: ""
                    ),
                    videoUri = Uri.parse(image.videoFormats.firstOrNull()?.url ?: ""),
                    anchor = image.anchor,
                    videoAnchor = image.videoAnchor
                )
            }
            // Title and contents are written into one builder, so each span range is computed from
            // the builder's current length right after the matching append.
            val storyText = SpannableStringBuilder().apply {
                domain.data.storyTitle.forEach { spanElement ->
                    when (spanElement.type) {
                        SpanType.Plain -> {
                            append(spanElement.text)
                        }
                        SpanType.Hashtag -> {
                            // Hashtag elements append their query with no span attached; the query
                            // must be non-null or the !! throws.
                            append(spanElement.query!!)
                        }
                        SpanType.Link -> {
                            // Link elements add no characters to the text.
                            append("")
                        }
                        SpanType.Mention -> {
                            // Only Normal and Invalid mentions produce output; a mention in any
                            // other state appends nothing.
                            if (MentionState.Normal == spanElement.state) {
                                // Worked range: if the builder holds 10 characters and the
                                // nickname is "amy", length becomes 13 after this append, so all
                                // three spans below cover 10 to 13. Both nickname and userId must
                                // be non-null.
                                append(spanElement.nickname!!)
                                // The highlight span carries a UserInfo target pairing the
                                // mentioned user's id with the nickname, drawn in the tag
                                // background colour.
                                setSpan(
                                    HighlightColorSpan(
                                        ContextCompatColors.getColor(context, R.color.tagBackgroundColor)
                                    ).apply {
                                        target = UserInfo(spanElement.userId!!.value, spanElement.nickname!!)
                                    },
                                    length - spanElement.nickname!!.length,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at either
                                // edge, such as the next element's text, from picking up the tag
                                // colour or bold.
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompatColors.getColor(context, R.color.tagTextColor)
                                    ),
                                    length - spanElement.nickname!!.length,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    StyleSpan(android.graphics.Typeface.BOLD),
                                    length - spanElement.nickname!!.length,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                            } else if (MentionState.Invalid == spanElement.state) {
                                // An Invalid mention shows the hashtag_invalid_radio string in
                                // place of a nickname and gets the same three spans. Its UserInfo
                                // pairs the user id with that string.
                                val text = context.getString(R.string.hashtag_invalid_radio)
                                append(text)
                                setSpan(
                                    HighlightColorSpan(
                                        ContextCompatColors.getColor(context, R.color.tagBackgroundColor)
                                    ).apply {
                                        target = UserInfo(spanElement.userId!!.value, text)
                                    },
                                    length - text.length,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

                                )
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompatColors.getColor(context, R.color.tagTextColor)
                                    ),
                                    length - text.length,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    StyleSpan(android.graphics.Typeface.BOLD),
                                    length - text.length,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )


                            }
                        }
                        else -> {
                            // Any other span type falls back to its plain text.
                            append(spanElement.text)
                        }
                    }
                }
                // Separator between title and contents; it is appended even when the title
                // produced no characters.
                append("\n")
                // Contents follow the same per-type rules as the title loop and continue in the
                // same builder after the newline.
                domain.data.contents.forEach { spanElement ->
                    when (spanElement.type) {
                        SpanType.Plain -> {
                            append(spanElement.text)
                        }
                        SpanType.Hashtag -> {
                            append(spanElement.query!!)
                        }
                        SpanType.Link -> {
                            append("")
                        }
                        SpanType.Mention -> {
                            if (MentionState.Normal == spanElement.state) {
                                append(spanElement.nickname!!)
                                setSpan(
                                    HighlightColorSpan(
                                        ContextCompatColors.getColor(context, R.color.tagBackgroundColor)
                                    ).apply {
                                        target = UserInfo(spanElement.userId!!.value, spanElement.nickname!!)
                                    },
                                    length - spanElement.nickname!!.length,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompatColors.getColor(context, R.color.tagTextColor)
                                    ),
                                    length - spanElement.nickname!!.length,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    StyleSpan(android.graphics.Typeface.BOLD),
                                    length - spanElement.nickname!!.length,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                            } else if (MentionState.Invalid == spanElement.state) {
                                val text = context.getString(R.string.hashtag_invalid_radio)
                                append(text)
                                setSpan(
                                    HighlightColorSpan(
                                        ContextCompatColors.getColor(context, R.color.tagBackgroundColor)
                                    ).apply {
                                        target = UserInfo(spanElement.userId!!.value, text)
                                    },
                                    length - text.length,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

                                )
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompatColors.getColor(context, R.color.tagTextColor)
                                    ),
                                    length - text.length,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    StyleSpan(android.graphics.Typeface.BOLD),
                                    length - text.length,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                            }
                        }
                        else -> {
                            append(spanElement.text)
                        }
                    }
                }
            }
            // storyId is unwrapped to its raw value. The current user comes from the story's own
            // me field rather than from a separate mapMeInfo call.
            app.sharedetail.Result.Success(
                StoryModel(
                    storyId = domain.data.storyId.value,
                    text = storyText,
                    audioUrl = domain.data.audioUrl,
                    images = images,
                    currentUser = meModelMapper.map(domain.data.me, screenInfo)
                )
            )
        }
    }

    /**
     * Delegates a Success to MeModelMapper; Empty passes through unchanged.
     */
    override fun mapMeInfo(domain: DomainResult<MeDomain>, screenInfo: ScreenInfo) = when (domain) {
        is app.story.domain.Result.Empty ->
            app.sharedetail.Result.Empty

        is app.story.domain.Result.Success ->
            app.sharedetail.Result.Success(meModelMapper.map(domain.data, screenInfo))
    }

    override fun mapUsers(
        domain: DomainResult<List<UserDomain>>
    ): Result<List<MentionSuggestion>> = when (domain) {
        is app.story.domain.Result.Empty -> Result.Empty

        is app.story.domain.Result.Success -> {
            // With no users, the list still holds two filler entries with blank text and no
            // avatar. The first has height 0 and the second has the pixel size of 200dp.
            val userList = if (domain.data.isEmpty()) {
                mutableListOf(
                    MentionSuggestion(
                        height = 0,
                        username = "",
                        avatar = null,
                        displayName = "",
                        badge = null,
                    ),
                    MentionSuggestion(
                        height = AppUtils.dpToPixels(200).toLong(),
                        username = "",
                        avatar = null,
                        displayName = "",
                        badge = null,
                    )
                )
            } else {
                // Real entries put the user id in the height field and prefix the username with @.
                // The avatar is picked for the extra-small avatar size, or is an empty string when
                // none is picked.
                val result = domain.data.map { domain ->
                    MentionSuggestion(
                        height = domain.userId.value,
                        username = "@${domain.username}",
                        displayName = domain.nickname,
                        avatar = imageUrlBuilder.pickPictureUrl(
                            targetWidth = resourceUtils.getAvatarXsmallSize(),
                            pictures = domain.images.map { imageMapper.newStream(it.width, it.url) }
                        )
                            ?: "",
                        badge = domain.badge
                    )
                }.toMutableList()
                // One to three users get one filler whose height shrinks by 58dp per user. With 2
                // users it is dpToPixels(200) minus 2 × dpToPixels(58). Four or more users get no
                // filler.
                if (result.size < 4) {
                    // Placeholder entry whose id holds a height in pixels
                    result.add(
                        MentionSuggestion(
                            height = (AppUtils.dpToPixels(200) - result.size * AppUtils.dpToPixels(
                                58
                            )).toLong(),
                            username = "",
                            avatar = null,
                            displayName = "",
                            badge = null,
                        )
                    )
                }
                result
            }
            Result.Success(userList)
        }
    }

    override fun mapHashtags(
        domain: DomainResult<List<HashtagDomain>>
    ): Result<List<HashtagSuggestion>> = when (domain) {
        is app.story.domain.Result.Empty -> Result.Empty

        is app.story.domain.Result.Success -> {
            // With no hashtags, the list holds two filler entries with blank text. The first has
            // count Int.MIN_VALUE and the second the pixel size of 200dp.
            val tagList = if (domain.data.isEmpty()) {
                mutableListOf(
                    HashtagSuggestion(
                        text = "",
                        count = Int.MIN_VALUE
                    ),
                    HashtagSuggestion(
                        text = "",
                        count = AppUtils.dpToPixels(200)
                    )
                )
            } else {
                val result = domain.data.map {
                    // A query gains a leading # only when it lacks one, so "cats" becomes "#cats"
                    // while "#cats" stays as it is. count carries the story count.
                    HashtagSuggestion(
                        text = if (it.query.startsWith("#")) it.query else "#${it.query}",
                        count = it.storyCount
                    )
                }.toMutableList()
                // One to five tags get one filler whose count is dpToPixels(200) minus 38dp per
                // tag. With 3 tags that is dpToPixels(200) minus 3 × dpToPixels(38). Six or more
                // tags get no filler.
                if (result.size < 6) {
                    // Placeholder entry whose count holds a height in pixels
                    result.add(
                        HashtagSuggestion(
                            text = "",
                            count = AppUtils.dpToPixels(200) - result.size * AppUtils.dpToPixels(
                                38
                            )
                        )
                    )
                }
                result
            }
            Result.Success(tagList)
        }
    }
}
