package app.profile.data

import app.model2.BadgeType
import com.google.gson.annotations.SerializedName as b_2

/**
 * Avatar entries are each mapped by AuthorMapperImpl in list order.
 */
data class AuthorDataDto(
    @b_2("avatar")
    val avatar: List<AvatarDto>,
    @b_2("nickname")
    val nickname: String,
    @b_2("username")
    val username: String,
    @b_2("badge")
    val badge: BadgeType
)
