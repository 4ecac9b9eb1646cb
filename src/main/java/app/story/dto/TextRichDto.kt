/*
 * One rich text span for Gson: its span type, mention state, text and extra data. FieldKey is an
 * alias for SerializedName.
 */
package app.story.dto

import app.model2.MentionState
import app.model2.SpanType
import com.google.gson.annotations.SerializedName as FieldKey

data class TextRichDto(

    @FieldKey("type")
    val type: SpanType,

    @FieldKey("state")
    val state: MentionState,

    @FieldKey("text")
    val text: String,

    @FieldKey("data")
    val data: TextRichDataDto
)
