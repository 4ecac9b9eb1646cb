/*
 * Gson-mapped author profile payload: avatar size variants, nickname, username and a badge read
 * directly into BadgeType.
 */
package story.api

import app.model2.BadgeType
import com.google.gson.annotations.SerializedName

data class AuthorDataDto(
    @SerializedName("avatar") val avatar: List<AvatarDto>,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("username") val username: String,
    @SerializedName("badge") val badge: BadgeType,
)
