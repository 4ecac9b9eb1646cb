package app.player

import app.model2.BadgeType
import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName

/**
 * 使用者資料
 */
data class UserDataDto(
    @field:SerializedName("username")
    val username: String?,
    @field:SerializedName("nickname")
    val nickname: String?,
    @field:SerializedName("avatar")
    val avatar: List<CommonPictureFormatDto>?,
    @field:SerializedName("badge")
    val badge: BadgeType
)
