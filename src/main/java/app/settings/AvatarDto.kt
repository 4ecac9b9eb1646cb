package app.settings

import com.google.gson.annotations.SerializedName as b_2

/**
 * One entry of DataDto.avatar; each entry carries its own url and width.
 */
data class AvatarDto(
    @b_2("url") val url: String,
    @b_2("width") val width: Int,
)
