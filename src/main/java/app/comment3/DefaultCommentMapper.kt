/*
 * Converts comment DTOs into styled text and builds mention and hashtag suggestion lists for a
 * picker. toCommentModel walks the content segments in order and appends each one's text to a
 * single SpannableStringBuilder, styling mention names as they are added. The first audio entry
 * supplies the URL. The two suggestion builders map each DTO item to a row and add one blank
 * filler row that shrinks as real rows are added. When the input is empty they instead return two
 * placeholder rows.
 */
package app.comment3

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.comment4.CommentDto
import app.comment4.HashtagDto
import app.comment4.MentionDto
import app.model2.BadgeType
import app.model2.MentionState
import app.model2.SpanType
import app.model2.UserInfo
import app.ui.HighlightColorSpan
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.R
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionSuggestion
import util.AppUtils
import androidx.core.content.ContextCompat

class DefaultCommentMapper(private val context: Context) : CommentMapper {

    override fun toCommentModel(dto: CommentDto): CommentModel {

        // Only comments whose state is exactly "normal" are converted; any other state throws, so
        // callers must handle the exception.
        if (dto.comment.state != "normal") {
            throw IllegalStateException("Comment state is not normal")
        }

        val commentText = SpannableStringBuilder()
        // Segments are appended in list order, so every span position depends on all text appended
        // before it.
        dto.comment.data.content.forEach {
            if (it.type == SpanType.Plain.value) {
                commentText.append(it.text)
            } else if (it.type == SpanType.Hashtag.value) {
                // Hashtag segments contribute their query as plain, unstyled text.
                commentText.append(it.data.query)
            } else if (it.type == SpanType.Mention.value) {
                // A mention whose state is neither Normal nor Invalid appends nothing.
                if (it.state == MentionState.Normal.value) {
                    // Throws NullPointerException when a normal mention lacks a nickname or user
                    // id.
                    val name = it.data.nickname!!
                    commentText.append(name)
                    val deepBlackColor = ContextCompat.getColor(
                        context, R.color.black_translucent_00
                    )
                    val colorSpan = HighlightColorSpan(deepBlackColor)
                    // The highlight span carries the user id and shown name as its target.
                    colorSpan.target = UserInfo(it.data.userId!!, name)

                    // The range starts name.length before the current end, so it covers only the
                    // name just appended: with "Hi " already present and name "Ann", the spans
                    // cover offsets 3 until 6. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later
                    // at either edge outside the spans.
                    commentText.setSpan(
                        colorSpan, commentText.length - name.length, commentText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val tagCommentTextColor = ContextCompat.getColor(
                        context, R.color.tagCommentTextColor
                    )
                    val foregroundColorSpan = ForegroundColorSpan(tagCommentTextColor)
                    commentText.setSpan(
                        foregroundColorSpan, commentText.length - name.length, commentText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val storyTimeBoldSpan = StyleSpan(Typeface.BOLD)
                    commentText.setSpan(
                        storyTimeBoldSpan, commentText.length - name.length, commentText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (it.state == MentionState.Invalid.value) {
                    // Invalid mentions show a string resource instead of the nickname, read
                    // through MiinContextProvider's application context rather than the injected
                    // one; this throws if appContext is null.
                    val name = MiinContextProvider.appContext!!.getString(
                        R.string.hashtag_invalid_radio
                    )
                    commentText.append(name)
                    val deepBlackColor = ContextCompat.getColor(
                        context, R.color.black_translucent_00
                    )
                    val colorSpan = HighlightColorSpan(deepBlackColor)
                    // The user id is still required here even though the nickname is not used.
                    colorSpan.target = UserInfo(it.data.userId!!, name)
                    commentText.setSpan(
                        colorSpan, commentText.length - name.length,
                        commentText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val tagCommentTextColor = ContextCompat.getColor(
                        context, R.color.tagCommentTextColor
                    )
                    val foregroundColorSpan = ForegroundColorSpan(tagCommentTextColor)
                    commentText.setSpan(
                        foregroundColorSpan, commentText.length - name.length,
                        commentText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val storyTimeBoldSpan = StyleSpan(Typeface.BOLD)
                    commentText.setSpan(
                        storyTimeBoldSpan, commentText.length - name.length,
                        commentText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else if (it.type == SpanType.Link.value) {
                // Link segments add no characters, so the next segment follows the previous one
                // directly.
                commentText.append("")
            } else {
                // Any unrecognised segment type falls back to its raw text.
                commentText.append(it.text)
            }
        }

        // Only the first audio entry is used; no audio yields an empty URL.
        val audio = dto.comment.data.audio.firstOrNull()
        val audioUrl = audio?.url ?: ""
        return CommentModel(
            text = commentText,
            audioUrl = audioUrl,
        )
    }

    override fun toMentionSuggestions(dto: MentionDto): List<MentionSuggestion> {
        // With no users, two placeholder rows are returned: one of zero height and one 200dp tall,
        // converted to pixels.
        val userItems = if (dto.users.isEmpty()) {
            listOf(
                MentionSuggestion(height = 0, username = "", displayName = "", avatar = null, badge = null),
                MentionSuggestion(
                    height = AppUtils.dpToPixels(200).toLong(),
                    username = "",
                    displayName = "",
                    avatar = null,
                    badge = null
                )
            )
        } else {
            dto.users.map {
                val userName = it.data.username
                // The username gets an "@" prefix, so "ann" becomes "@ann".
                val trimmedUserName = "@$userName"
                // Picks the avatar variant with the smallest width; an empty avatar list gives an
                // empty URL.
                val avatar = it.data.avatar.minByOrNull { avatar ->
                    avatar.width
                }?.url ?: ""

                MentionSuggestion(
                    height = it.userId,
                    username = trimmedUserName,
                    displayName = it.data.nickname,
                    avatar = avatar,
                    badge = BadgeType.fromValue(it.data.badge),
                )
            }.toMutableList().apply {
                // Lists shorter than four get one blank filler row sized to the remaining space:
                // with two users it is dpToPixels(200) minus twice dpToPixels(58), about 84dp.
                if (size < 4) {
                    val paddingHeight = AppUtils.dpToPixels(200) -
                            size * AppUtils.dpToPixels(58)
                    add(MentionSuggestion(paddingHeight.toLong(), "", "", null, null))
                }
            }
        }

        return userItems
    }

    override fun toHashtagSuggestions(dto: HashtagDto): List<HashtagSuggestion> {
        // With no hashtags, two placeholder rows are returned, the second carrying 200dp in pixels
        // in its count field.
        val hashtagItems = if (dto.hashtags.isEmpty()) {
            listOf(
                HashtagSuggestion(text = "", count = Int.MIN_VALUE),
                HashtagSuggestion(text = "", count = AppUtils.dpToPixels(200))
            )
        } else {
            dto.hashtags.map {
                // Adds a leading '#' only when it is missing: "cats" becomes "#cats" and "#cats"
                // stays as it is.
                val tag = if (it.query.startsWith('#')) it.query else "#${it.query}"
                HashtagSuggestion(text = tag, count = it.storyCount)
            }.toMutableList().apply {
                // Fewer than six tags get one blank filler row whose count holds the leftover
                // height: three tags give dpToPixels(210) minus three times dpToPixels(38), about
                // 96dp.
                if (size < 6) {
                    val paddingHeight = AppUtils.dpToPixels(210) -
                            size * AppUtils.dpToPixels(38)
                    add(HashtagSuggestion(text = "", count = paddingHeight))
                }
            }
        }
        return hashtagItems
    }
}
