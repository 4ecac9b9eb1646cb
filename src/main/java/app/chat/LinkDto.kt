/*
 * Gson model that pairs a link url with its isMiin flag.
 */
package app.chat

import com.google.gson.annotations.SerializedName

data class LinkDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("isMiin")
    val isMiin: Boolean
)
