package user.detail

import te.b_2

/**
 * Only url is read; UserPageMapperImpl copies it into audioUrls unchanged.
 */
data class AudioDto(
    @b_2("url") val url: String,
)
