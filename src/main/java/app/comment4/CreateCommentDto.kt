/*
 * Request body for createComment: a list of content items, optional image and audio keys, and the
 * storyId the comment belongs to.
 */
package app.comment4

import com.google.gson.annotations.SerializedName

data class CreateCommentDto(
    @SerializedName("audioKey")
    val audioKey: String?,
    @SerializedName("content")
    val content: List<ContentDto>,
    @SerializedName("imageKey")
    val imageKey: String?,
    @SerializedName("storyId")
    val storyId: Long
){
    // Comments are created without an audio key
    constructor(content: List<ContentDto>, imageKey: String?, storyId: Long) : this(null, content, imageKey, storyId)

    /**
     * Each field is nullable, so an item may be built with only some of them set.
     */
    data class ContentDto(
        @SerializedName("query")
        val query: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("userId")
        val userId: Long?
    )
}
