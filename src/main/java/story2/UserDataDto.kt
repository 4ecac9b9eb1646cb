/*
 * Gson model of user profile fields; username, nickname and avatar are nullable, and Gson does not
 * enforce non-null on badge or relation.
 */
package story2

import app.model2.BadgeType
import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName

data class UserDataDto(
    @SerializedName("username") val username: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatar") val avatar: List<CommonPictureFormatDto>?,
    @SerializedName("badge") val badge: BadgeType,
    @SerializedName("relation") val relation: String
)
