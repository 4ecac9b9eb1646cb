/*
 * Gson-mapped payload of a news source; every field is nullable, so a consumer must check or
 * assert each one before use.
 */
package app.dto

import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName

data class NewsSourceDataDto(
	@SerializedName("createAt")
	val createAt: Long?,
	@SerializedName("title")
	val title: String?,
	@SerializedName("url")
	val url: String?,
	@SerializedName("sourceName")
	val sourceName: String?,
	@SerializedName("sourceLogo")
	val sourceLogo: List<CommonPictureFormatDto>?,
)
