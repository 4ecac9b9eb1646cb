package user.detail

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only url is read; UserPageMapperImpl copies it into audioUrls unchanged.
 */
data class AudioDto(
    @b_2("url") val url: String,
)
