/*
 * Gson-mapped profile data for an explore user, with audio and avatar lists, intro, names,
 * relation, a privacy flag and a BadgeType badge, each read from the JSON key named in
 * SerializedName.
 */
package explore

import app.model2.BadgeType
import com.google.gson.annotations.SerializedName

data class DataDto(
    @field:SerializedName("audio") val audio: List<AudioDto>,
    @field:SerializedName("intro") val intro: String,
    @field:SerializedName("avatar") val avatar: List<AvatarDto>,
    @field:SerializedName("nickname") val nickname: String,
    @field:SerializedName("relation") val relation: String,
    @field:SerializedName("username") val username: String,
    @field:SerializedName("isPrivate") val isPrivate: Boolean,
    @field:SerializedName("badge") val badge: BadgeType,
)
