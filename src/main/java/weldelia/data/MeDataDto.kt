/*
 * Gson-mapped profile data for one user; every field is nullable, so WeldeLiaMapperImpl falls back
 * to empty strings, an empty image list or BadgeType.None when one is missing.
 */
package weldelia.data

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
