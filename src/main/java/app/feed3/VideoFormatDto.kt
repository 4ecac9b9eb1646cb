/*
 * Gson model for a single video format entry, which holds only its URL.
 */
package app.feed3

import com.google.gson.annotations.SerializedName

data class VideoFormatDto(
    @SerializedName("url") val url: String
)
