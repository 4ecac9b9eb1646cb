package explore

import com.google.gson.annotations.SerializedName as b_2

/**
 * One audio entry of a listed user; only its url is kept.
 */
data class AudioDto(
    @field:b_2("url") val url: String,
)
