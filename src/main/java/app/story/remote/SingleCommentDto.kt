package app.story.remote

/**
 * Wraps one CommentDto under the "comment" key as a single-item response.
 */
data class SingleCommentDto(
    @field:te.b_2("comment") val comment: CommentDto,
)
