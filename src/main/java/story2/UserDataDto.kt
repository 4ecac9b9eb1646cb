package story2

import app.model2.BadgeType
import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * Username, nickname and avatar may be null; badge and relation are declared non-null.
 */
data class UserDataDto(
    @b_2("username") val username: String?,
    @b_2("nickname") val nickname: String?,
    @b_2("avatar") val avatar: List<CommonPictureFormatDto>?,
    @b_2("badge") val badge: BadgeType,
    @b_2("relation") val relation: String
)
