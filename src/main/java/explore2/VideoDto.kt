/*
 * Video URL, thumbnail, size and duration of a story; every field is nullable.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class VideoDto(
	@SerializedName("url") val url: String?,
	@SerializedName("thumb") val thumb: String?,
	@SerializedName("width") val width: Int?,
	@SerializedName("height") val height: Int?,
	@SerializedName("duration") val duration: Int?,
)
