package app.profile.data

import te.b_2

/**
 * Only the url is kept when mapped into comment audio lists.
 */
data class AudioDto(
    @b_2("url")
    val url: String
)
