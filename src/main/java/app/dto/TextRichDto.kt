/*
 * One rich text span: its SpanType, MentionState, visible text and a TextRichDataDto payload, all
 * declared non-null.
 */
package app.dto

import app.model2.MentionState
import app.model2.SpanType
import com.google.gson.annotations.SerializedName

data class TextRichDto(
    @SerializedName("type") val type: SpanType,
    @SerializedName("state") val state: MentionState,
    @SerializedName("text") val text: String,
    @SerializedName("data") val data: TextRichDataDto,
)
