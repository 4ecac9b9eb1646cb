package app.share.dto

import app.model2.BadgeType
import com.google.gson.annotations.SerializedName as b_2

/**
 * Author data for rooms; unlike ShareUserDataDto it also carries a badge.
 */
data class UserDataDto(
    @b_2("avatar")
    val avatar: AvatarDto,

    @b_2("badge")
    val badge: BadgeType,

    @b_2("nickname")
    val nickname: String,

    @b_2("username")
    val username: String,
)
