package explore

import app.model2.BadgeType
import com.google.gson.annotations.SerializedName as b_2

/**
 * Profile of one listed user. Audio and avatar may each hold several entries.
 */
data class DataDto(
    @field:b_2("audio") val audio: List<AudioDto>,
    @field:b_2("intro") val intro: String,
    @field:b_2("avatar") val avatar: List<AvatarDto>,
    @field:b_2("nickname") val nickname: String,
    @field:b_2("relation") val relation: String,
    @field:b_2("username") val username: String,
    @field:b_2("isPrivate") val isPrivate: Boolean,
    @field:b_2("badge") val badge: BadgeType,
)
