package talmeren.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults to empty text and no audioKey, so storyId alone builds an instance.
 */
data class CreateCommentRequestBodyDto(
    @b_2("storyId") val storyId: Long,
    @b_2("text") val text: String = "",
    @b_2("audioKey") val audioKey: String? = null,
)
