/*
 * Gson model of a user's profile whose badge is parsed straight into BadgeType from app.model2;
 * relation stays private to the class.
 */
package explore2

import app.model2.BadgeType
import com.google.gson.annotations.SerializedName

data class DataDto(
    @SerializedName("avatar")
    val avatar: AvatarDto,

    @SerializedName("nickname")
    val nickname: String,

    @SerializedName("username")
    val username: String,

    @SerializedName("relation")
    private val relation: String,

    @SerializedName("badge")
    val badge: BadgeType
)
