package app.share.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Pairs a comment with its parent story; both fields are non-null.
 */
data class ShareCommentWrapperDto(
    @b_2("story")
    val story: ShareStoryDto,

    @b_2("comment")
    val comment: ShareCommentDto,
)
