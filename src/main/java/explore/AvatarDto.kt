/*
 * Gson-mapped avatar entry with its url and width.
 */
package explore

import com.google.gson.annotations.SerializedName

data class AvatarDto(
    @field:SerializedName("url") val url: String,
    @field:SerializedName("width") val width: Int,
)
