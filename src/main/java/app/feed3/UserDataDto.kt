/*
 * Gson model for a user's profile fields. All are nullable except badge, but UserMapperImpl
 * requires avatar, nickname and username.
 */
package app.feed3

import app.model2.BadgeType
import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName

data class UserDataDto(
    @SerializedName("username") val username: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatar") val avatar: List<CommonPictureFormatDto>?,
    @SerializedName("hostCount") val hostCount: Int?,
    @SerializedName("badge") val badge: BadgeType
)
