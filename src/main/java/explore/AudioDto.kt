/*
 * Gson-mapped audio entry that holds only its url.
 */
package explore

import com.google.gson.annotations.SerializedName

data class AudioDto(
    @field:SerializedName("url") val url: String,
)
