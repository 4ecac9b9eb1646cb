package app.dto

import te.b_2

/**
 * emoji is sent as a string, unlike the Boolean in ReactionCommentRequestBodyDto.
 */
data class ReactionRequestBodyDto(
    @b_2("emoji")
    val emoji: String
)
