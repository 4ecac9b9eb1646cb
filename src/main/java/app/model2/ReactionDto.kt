package app.model2

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Gson-mapped reaction: an emoji string and its Long count, read from the JSON keys emoji and
 * count.
 */
data class ReactionDto(@field:FieldKey("emoji") val emoji: String,
                       @field:FieldKey("count") val count: Long)
