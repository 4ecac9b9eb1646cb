/*
 * Gson model of an avatar image; only url is public, while thumb and dimensions stay private.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class AvatarDto(
    @SerializedName("url")
    val url: String,

    @SerializedName("thumb")
    private val thumb: String,

    @SerializedName("width")
    private val width: Int,

    @SerializedName("height")
    private val height: Int
)
