/*
 * Holds one user page: profile fields, the loaded stories and the paging meta, which
 * UserPageInteractor stores after each successful fetch to pick the next offset. Only stories,
 * meta, shareLink and badge have no default.
 */
package user.page.domain

import app.model2.BadgeType
import app.model2.CommonMeta
import app.model2.UserId

data class HomeDomain(
    val username: String? = null,
    val stories: List<StoryDomain>,
    val meta: CommonMeta,
    val shareLink: String,
    val nickName: String? = null,
    val cover: String? = null,
    val avatar: String? = null,
    val relation: String? = null,
    val followerCount: Int? = null,
    val introduction: String? = null,
    val createAt: Long? = null,
    val userId: UserId? = null,
    val audioList: List<String>? = null,
    val isPrivate: Boolean? = null,
    val badge: BadgeType,
    val chatRoomId: String? = null
)
