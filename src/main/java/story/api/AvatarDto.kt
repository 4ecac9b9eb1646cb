/*
 * Gson-mapped avatar image entry: an image url paired with its width.
 */
package story.api

import com.google.gson.annotations.SerializedName

data class AvatarDto(
    @SerializedName("url") val url: String,
    @SerializedName("width") val width: Int,
)
