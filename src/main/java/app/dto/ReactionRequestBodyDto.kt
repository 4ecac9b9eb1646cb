package app.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * emoji is sent as a string, unlike the Boolean in ReactionCommentRequestBodyDto.
 */
data class ReactionRequestBodyDto(
    @b_2("emoji")
    val emoji: String
)
