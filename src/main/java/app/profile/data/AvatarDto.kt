/*
 * Gson model for one avatar image variant, with its URL and width.
 */
package app.profile.data

import com.google.gson.annotations.SerializedName

data class AvatarDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int
)
