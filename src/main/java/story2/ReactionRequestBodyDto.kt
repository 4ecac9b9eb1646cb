package story2

import com.google.gson.annotations.SerializedName

/**
 * Request body for a story reaction; reactToStory fills emoji from ReactionType.value.
 */
data class ReactionRequestBodyDto(
    @SerializedName("emoji") val emoji: String
)
