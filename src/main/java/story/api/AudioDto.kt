/*
 * Gson-mapped JSON holder for one audio clip, keeping only its url.
 */
package story.api

import com.google.gson.annotations.SerializedName

data class AudioDto(
    @SerializedName("url") val url: String,
)
