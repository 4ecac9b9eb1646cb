/*
 * Story payload for Gson; every field is nullable, so a missing JSON key leaves that property
 * null. Title and content hold rich text spans.
 */
package app.story.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class StoryDataDto(
    @FieldKey("createAt")
    val createAt: Long?,

    @FieldKey("editAt")
    val editAt: Long?,

    @FieldKey("title")
    val title: List<TextRichDto>?,

    @FieldKey("content")
    val content: List<TextRichDto>?,

    @FieldKey("covers")
    val covers: List<ImageRichDto>?,

    @FieldKey("audio")
    val audio: List<AudioFormatDto>?,
)
