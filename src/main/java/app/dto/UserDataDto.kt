/*
 * Gson model of a user profile: names, picture format lists, badge and a relation string; only
 * badge is declared non-null.
 */
package app.dto

import app.model2.BadgeType
import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName

data class UserDataDto(
    @SerializedName("username") val username: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatar") val avatar: List<CommonPictureFormatDto>?,
    @SerializedName("cover") val cover: List<CommonPictureFormatDto>?,
    @SerializedName("badge") val badge: BadgeType,
    @SerializedName("relation") val relation: String?,
)
