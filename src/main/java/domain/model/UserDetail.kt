/*
 * Profile of a user as returned by UserDetailInteractor.getCurrentUser, with their stories and
 * badge.
 */
package domain.model

import app.model2.BadgeType
import app.model2.CommonMeta
import app.model2.UserId

/**
 * Every field but isOwner must be passed; isOwner defaults to false yet may also be null.
 */
data class UserDetail(
    val username: String,
    val isOwner: Boolean? = false,
    val stories: List<StoryInfo>,
    val meta: CommonMeta,
    val shareLink: String,
    val nickName: String?,
    val cover: String?,
    val avatar: String?,
    val relation: String?,
    val followerCount: Int?,
    val introduction: String?,
    val createAt: Long,
    val userId: UserId?,
    val audioList: List<String>?,
    val audioText: String?,
    val badge: BadgeType,
    val qrCode: String,
)
