package app.profile.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the url is kept when mapped into comment audio lists.
 */
data class AudioDto(
    @b_2("url")
    val url: String
)
