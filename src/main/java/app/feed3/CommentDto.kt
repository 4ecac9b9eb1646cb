package app.feed3

import te.b_2

/**
 * FirstNormalCommentPicker only takes comments whose state is Normal.
 */
data class CommentDto(
    @b_2("commentId") val commentId: Long,
    @b_2("data") val data : CommentDataDto,
    @b_2("state") val state: CommentBlockedViewHolder
)
