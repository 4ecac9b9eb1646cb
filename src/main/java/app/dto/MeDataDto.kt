/*
 * Profile fields read by Gson: picture format lists, names and badge; all are nullable, so an
 * absent JSON key yields null.
 */
package app.dto

import app.model2.BadgeType
import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName

data class MeDataDto(
    @SerializedName("avatar") val avatar: List<CommonPictureFormatDto>?,
    @SerializedName("cover") val cover: List<CommonPictureFormatDto>?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("badge") val badge: BadgeType?,
)
