package explore

import com.google.gson.annotations.SerializedName as b_2

/**
 * One avatar variant. A user may have several, told apart by width.
 */
data class AvatarDto(
    @field:b_2("url") val url: String,
    @field:b_2("width") val width: Int,
)
