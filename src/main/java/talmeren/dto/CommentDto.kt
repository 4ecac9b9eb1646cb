package talmeren.dto

import te.b_2

/**
 * commentId is the only value the repository's createComment returns.
 */
data class CommentDto(
    @b_2("commentId") val commentId: Long,
    @b_2("state") val state: CommentState,
    @b_2("data") val data: CommentDataDto,
)
