package app.chat

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are non-null with no default, so every construction must supply url and isMiin.
 */
data class LinkDto(
    @b_2("url")
    val url: String,
    @b_2("isMiin")
    val isMiin: Boolean
)
