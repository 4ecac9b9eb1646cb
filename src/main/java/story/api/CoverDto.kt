package story.api

import com.google.gson.annotations.SerializedName

/**
 * Gson DTO for a cover image with url and width.
 */
data class CoverDto(
    @SerializedName("url") val url: String,
    @SerializedName("width") val width: Int,
)
