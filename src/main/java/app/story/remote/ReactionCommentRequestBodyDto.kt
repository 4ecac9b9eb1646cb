package app.story.remote

/**
 * Body for a comment reaction; the single Boolean emoji is the whole payload.
 */
data class ReactionCommentRequestBodyDto(
    @field:te.b_2("emoji") val emoji: Boolean,
)
