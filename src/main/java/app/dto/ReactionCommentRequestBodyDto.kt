package app.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Here emoji is a flag, unlike ReactionRequestBodyDto where it is a string.
 */
data class ReactionCommentRequestBodyDto(
    @b_2("emoji")
    val emoji: Boolean
)
