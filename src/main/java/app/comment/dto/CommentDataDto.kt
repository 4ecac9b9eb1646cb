/*
 * Gson-mapped comment body. Only emoji and text are declared nullable; DefaultCommentConverter
 * copies every field and reduces audio to its url strings.
 */
package app.comment.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class CommentDataDto(
    @FieldKey("audio") val audio: List<AudioDto>,
    @FieldKey("audioText") val audioText: String,
    @FieldKey("author") val author: AuthorDto,
    @FieldKey("createAt") val createAt: Long,
    @FieldKey("editAt") val editAt: Long,
    @FieldKey("emoji") val emoji: String?,
    @FieldKey("text") val text: String?
)
