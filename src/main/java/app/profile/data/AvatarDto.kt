package app.profile.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * The width goes first to newFrameStream, then the url.
 */
data class AvatarDto(
    @b_2("url")
    val url: String,
    @b_2("width")
    val width: Int
)
