/*
 * Gson model for one avatar image, giving its URL and width.
 */
package user.detail

import com.google.gson.annotations.SerializedName

data class AvatarDto(
    @SerializedName("url") val url: String,
    @SerializedName("width") val width: Int,
)
