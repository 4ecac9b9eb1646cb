/*
 * Gson-mapped rich-text span with its type, a state string, the display text and attached data.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

import app.model2.SpanType

/**
 * The type field is read straight into the SpanType enum by Gson.
 */
data class TextRichDto(
    @field:SerializedName("type") val type: SpanType,
    @field:SerializedName("state") val state: String,
    @field:SerializedName("text") val text: String,
    @field:SerializedName("data") val data: TextRichDataDto,
)
