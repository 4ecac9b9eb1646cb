/*
 * Gson-serialized body carrying a single emoji field as a JSON boolean.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ReactionCommentRequestBodyDto(
    @SerializedName("emoji")
    val emoji: Boolean
)
