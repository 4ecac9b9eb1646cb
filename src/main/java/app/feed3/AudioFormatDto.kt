/*
 * Gson model for a single audio format entry, which holds only its URL.
 */
package app.feed3

import com.google.gson.annotations.SerializedName

data class AudioFormatDto(
    @SerializedName("url") val url: String
)
