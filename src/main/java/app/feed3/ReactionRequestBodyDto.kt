/*
 * Request body that Gson writes as a JSON object with a single emoji key.
 */
package app.feed3

import com.google.gson.annotations.SerializedName as FieldKey

data class ReactionRequestBodyDto(
    @FieldKey("emoji") val emoji: String
)
