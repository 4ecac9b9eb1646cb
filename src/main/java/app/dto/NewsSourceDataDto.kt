package app.dto

import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so absent keys still deserialize.
 */
data class NewsSourceDataDto(
	@b_2("createAt")
	val createAt: Long?,
	@b_2("title")
	val title: String?,
	@b_2("url")
	val url: String?,
	@b_2("sourceName")
	val sourceName: String?,
	@b_2("sourceLogo")
	val sourceLogo: List<CommonPictureFormatDto>?,
)
