package user.page.domain

import app.model2.BadgeType
import app.model2.CommonMeta
import app.model2.UserId

/**
 * meta holds the paging state that UserPageInteractor keeps after each successful load; most
 * profile fields are nullable.
 */
data class HomeDomain(
    val username: String?,
    val stories: List<StoryDomain>,
    val meta: CommonMeta,
    val shareLink: String,
    val nickName: String?,
    val cover: String?,
    val avatar: String?,
    val relation: String?,
    val followerCount: Int?,
    val introduction: String?,
    val createAt: Long?,
    val userId: UserId?,
    val audioList: List<String>?,
    val isPrivate: Boolean?,
    val badge: BadgeType,
    val chatRoomId: String?
)
