package app.player

import app.model2.BadgeType
import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * 使用者資料
 */
data class UserDataDto(
    @field:b_2("username")
    val username: String?,
    @field:b_2("nickname")
    val nickname: String?,
    @field:b_2("avatar")
    val avatar: List<CommonPictureFormatDto>?,
    @field:b_2("badge")
    val badge: BadgeType
)
