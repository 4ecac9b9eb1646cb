/*
 * Gson-mapped body of a comment.
 */
package app.dto

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Every field except myReaction and reactionCount is nullable, yet CommentMapperImpl force-unwraps
 * author, createAt and content, so a missing value there throws.
 */
data class CommentDataDto(
    @FieldKey("createAt") val createAt: Long?,
    @FieldKey("editAt") val editAt: Long?,
    @FieldKey("content") val content: List<TextRichDto>?,
    @FieldKey("image") val image: List<ImageFormatDto>?,
    @FieldKey("audio") val audio: List<AudioFormatDto>?,
    @FieldKey("audioText") val audioText: String?,
    @FieldKey("emoji") val emoji: String?,
    @FieldKey("author") val author: UserDto?,
    @FieldKey("myReaction") val myReaction: Boolean,
    @FieldKey("reactionCount") val reactionCount: Int
)
