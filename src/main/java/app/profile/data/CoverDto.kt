/*
 * Gson model for one cover image variant, with its URL and width.
 */
package app.profile.data

import com.google.gson.annotations.SerializedName

data class CoverDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int
)
