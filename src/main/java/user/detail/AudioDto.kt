/*
 * Gson model holding a single audio clip URL from the response.
 */
package user.detail

import com.google.gson.annotations.SerializedName

data class AudioDto(
    @SerializedName("url") val url: String,
)
