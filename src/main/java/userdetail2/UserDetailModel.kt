/*
 * Immutable screen state for the user detail page; nickname, avatar, introduction, user id and the
 * audio fields are nullable, and the rest are required.
 */
package userdetail2

import app.model2.BadgeType
import app.model2.UserId

data class UserDetailModel(
    val username: String,
    val nickName: String?,
    val avatar: String?,
    val stories: List<StoryModel>,
    val introduction: String?,
    val createAt: Long,
    val userId: UserId?,
    val audioList: List<String?>?,
    val audioText: String?,
    val badge: BadgeType,
    val shareLink: String,
    val qrCode: String,
)
