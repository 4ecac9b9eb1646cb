/*
 * Gson wrapper holding one comment under the JSON key comment.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class SingleCommentDto(
    @SerializedName("comment") val comment : CommentDto
)
