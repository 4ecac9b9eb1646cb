/*
 * Gson-serialized body carrying a single emoji field as a JSON string.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ReactionRequestBodyDto(
    @SerializedName("emoji")
    val emoji: String
)
