package story2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Request body for a story reaction; reactToStory fills emoji from ReactionType.value.
 */
data class ReactionRequestBodyDto(
    @b_2("emoji") val emoji: String
)
