/*
 * Body of getComment, with a story card and a comment card, both required.
 */
package app.share.dto

import com.google.gson.annotations.SerializedName

data class ShareCommentWrapperDto(
    @SerializedName("story")
    val story: ShareStoryDto,

    @SerializedName("comment")
    val comment: ShareCommentDto,
)
