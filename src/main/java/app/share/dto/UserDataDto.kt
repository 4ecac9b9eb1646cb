/*
 * Profile of a room author. Gson reads badge straight into BadgeType, and every property name
 * matches its JSON key.
 */
package app.share.dto

import app.model2.BadgeType
import com.google.gson.annotations.SerializedName

data class UserDataDto(
    @SerializedName("avatar")
    val avatar: AvatarDto,

    @SerializedName("badge")
    val badge: BadgeType,

    @SerializedName("nickname")
    val nickname: String,

    @SerializedName("username")
    val username: String,
)
