/*
 * Gson model of an audio attachment, exposing only url to other code.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class AudioDto(
    @SerializedName("url")
    val url: String?,

    @SerializedName("duration")
    private val duration: Int?,

    @SerializedName("caption")
    private val caption: String?
)
