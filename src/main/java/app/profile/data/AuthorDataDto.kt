/*
 * Gson model for an author's profile data: avatar variants, nickname, username and badge, read
 * from JSON keys of the same names.
 */
package app.profile.data

import app.model2.BadgeType
import com.google.gson.annotations.SerializedName

data class AuthorDataDto(
    @SerializedName("avatar")
    val avatar: List<AvatarDto>,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("badge")
    val badge: BadgeType
)
