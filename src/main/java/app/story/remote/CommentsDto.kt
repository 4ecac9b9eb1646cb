/*
 * Gson-mapped response holding one page of comments together with its cursor metadata.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

import app.model2.CursorMeta

data class CommentsDto(
    @field:SerializedName("comments") val comments: List<CommentDto>,
    @field:SerializedName("meta") val meta: CursorMeta,
)
