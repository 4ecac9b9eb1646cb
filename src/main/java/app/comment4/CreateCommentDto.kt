package app.comment4

import com.google.gson.annotations.SerializedName as b_2

/**
 * storyId is always required, while audioKey and imageKey may be null.
 */
data class CreateCommentDto(
    @b_2("audioKey")
    val audioKey: String?,
    @b_2("content")
    val content: List<ContentDto>,
    @b_2("imageKey")
    val imageKey: String?,
    @b_2("storyId")
    val storyId: Long
){
    // Comments are created without an audio key
    constructor(content: List<ContentDto>, imageKey: String?, storyId: Long) : this(null, content, imageKey, storyId)

    data class ContentDto(
        @b_2("query")
        val query: String?,
        @b_2("text")
        val text: String?,
        @b_2("type")
        val type: String?,
        @b_2("userId")
        val userId: Long?
    )
}
