package app.feed3

import app.model2.BadgeType
import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only badge is non-null. UserMapperImpl requires avatar, nickname and username to be present.
 */
data class UserDataDto(
    @b_2("username") val username: String?,
    @b_2("nickname") val nickname: String?,
    @b_2("avatar") val avatar: List<CommonPictureFormatDto>?,
    @b_2("hostCount") val hostCount: Int?,
    @b_2("badge") val badge: BadgeType
)
