package explore2

import te.b_2

/**
 * Only url is public; duration and caption cannot be read outside this class.
 */
internal data class AudioDto(
    @b_2("url")
    val url: String?,

    @b_2("duration")
    private val duration: Int?,

    @b_2("caption")
    private val caption: String?
)
