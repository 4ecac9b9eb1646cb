package user.detail

import com.google.gson.annotations.SerializedName as b_2

/**
 * width goes with url into newFrameStream for each avatar.
 */
data class AvatarDto(
    @b_2("url") val url: String,
    @b_2("width") val width: Int,
)
