/*
 * One avatar entry with its URL and width, read by Gson.
 */
package app.settings

import com.google.gson.annotations.SerializedName

data class AvatarDto(
    @SerializedName("url") val url: String,
    @SerializedName("width") val width: Int,
)
