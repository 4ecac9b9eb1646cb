package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so width, height and duration need defaults before any arithmetic.
 */
data class VideoDto(
	@b_2("url") val url: String?,
	@b_2("thumb") val thumb: String?,
	@b_2("width") val width: Int?,
	@b_2("height") val height: Int?,
	@b_2("duration") val duration: Int?,
)
