package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only url is public; duration and caption cannot be read outside this class.
 */
data class AudioDto(
    @b_2("url")
    val url: String?,

    @b_2("duration")
    private val duration: Int?,

    @b_2("caption")
    private val caption: String?
)
