/*
 * Gson-mapped response that wraps exactly one comment under the comment key.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

data class SingleCommentDto(
    @field:SerializedName("comment") val comment: CommentDto,
)
