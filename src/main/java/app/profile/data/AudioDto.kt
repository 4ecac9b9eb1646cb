/*
 * Gson model for one audio entry, holding only its URL.
 */
package app.profile.data

import com.google.gson.annotations.SerializedName

data class AudioDto(
    @SerializedName("url")
    val url: String
)
