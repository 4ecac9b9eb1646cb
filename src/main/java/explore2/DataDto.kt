package explore2

import app.model2.BadgeType
import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike AuthorDataDto, avatar is required and badge is a BadgeType.
 */
data class DataDto(
    @b_2("avatar")
    val avatar: AvatarDto,

    @b_2("nickname")
    val nickname: String,

    @b_2("username")
    val username: String,

    @b_2("relation")
    private val relation: String,

    @b_2("badge")
    val badge: BadgeType
)
