/*
 * Gson model of a source's metadata: creation time, title, url, name, logo formats and comment
 * count, each nullable when absent.
 */
package app.dto

import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName

data class SocialSourceDataDto(
    @SerializedName("createAt") val createAt: Long?,
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("sourceName") val sourceName: String?,
    @SerializedName("sourceLogo") val sourceLogo: List<CommonPictureFormatDto>?,
    @SerializedName("commentCount") val commentCount: Long?,
)
