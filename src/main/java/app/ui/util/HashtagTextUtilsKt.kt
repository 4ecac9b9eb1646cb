/*
 * Flattens text entities into one plain string and styles ranges of a SpannableStringBuilder.
 * buildHashtagText joins plain text, hashtag queries, link urls and mention nicknames in list
 * order, so "hi " then query "#a" gives "hi #a". applySpan puts the given span and a color span on
 * the same range.
 */
package app.ui.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.model2.MentionState
import app.model2.TextEntity
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.R

fun buildHashtagText(entities: List<TextEntity>?): String {
    var plainText = ""
    // A null list gives an empty string.
    entities?.forEach {
        plainText += when(it) {
            is TextEntity.PlainEntity -> it.text
            is TextEntity.HashtagEntity -> it.query
            is TextEntity.MentionEntity -> when(it.state) {
                MentionState.Normal -> it.nickname
                // Invalid mentions use a string resource, and the !! throws if appContext is null.
                // Other mention states add nothing.
                MentionState.Invalid -> MiinContextProvider.appContext!!.getString(R.string.hashtag_invalid_radio)
                else -> ""
            }
            is TextEntity.LinkEntity -> it.url
        }
    }
    return plainText
}

fun applySpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int, color: Int) {
    builder.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}
