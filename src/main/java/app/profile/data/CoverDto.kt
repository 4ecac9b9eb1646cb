package app.profile.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the first entry's mapped url reaches the user page.
 */
data class CoverDto(
    @b_2("url")
    val url: String,
    @b_2("width")
    val width: Int
)
