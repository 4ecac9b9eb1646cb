/*
 * A page of comments with cursor metadata; the comment list stays reassignable after parsing.
 */
package app.dto

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName

data class CommentsDto(
    @SerializedName("comments") var comments: List<CommentDto>,
    @SerializedName("meta") val meta: CursorMeta,
)
