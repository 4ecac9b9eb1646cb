package app.story.remote

import app.model2.SpanType

/**
 * type is a SpanType, while state stays a raw String; data is non-null.
 */
data class TextRichDto(
    @field:te.b_2("type") val type: SpanType,
    @field:te.b_2("state") val state: String,
    @field:te.b_2("text") val text: String,
    @field:te.b_2("data") val data: TextRichDataDto,
)
