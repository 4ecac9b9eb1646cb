/*
 * Gson-mapped comment envelope; state gates conversion and commentId becomes the domain id.
 */
package app.comment.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class CommentDto(
    @FieldKey("commentId") val commentId: Long,
    @FieldKey("data") val data: CommentDataDto,
    @FieldKey("state") val state: String
)
