/*
 * Immutable profile home data: stories, meta, share link and profile fields. Most profile fields
 * are nullable, while stories, meta, shareLink and badge are always required.
 */
package domain

import app.model2.BadgeType
import app.model2.CommonMeta
import app.model2.UserId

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
    val hostCount: Int?,
    val introduction: String?,
    val createAt: Long?,
    val userId: UserId?,
    val audioList: List<String>?,
    val badge: BadgeType,
    val isPrivate: Boolean?
)
