/*
 * Translated title, content and audio lists, each nullable; JSON key audio fills translatedAudio.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class TranslationDto(
    @SerializedName("title") val title: List<TextRichDto>?,
    @SerializedName("content") val content: List<TextRichDto>?,
    @SerializedName("audio") val translatedAudio: List<AudioFormatDto>?,
)
