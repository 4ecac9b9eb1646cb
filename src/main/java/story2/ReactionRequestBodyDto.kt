package story2

import te.b_2

/**
 * Request body for a story reaction; reactToStory fills emoji from ReactionType.emoji.
 */
data class ReactionRequestBodyDto(
    @b_2("emoji") val emoji: String
)
