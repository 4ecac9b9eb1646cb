/*
 * User profile data in which username, stories, meta, share link and QR code are required, most
 * other fields are nullable, and isOwner defaults to false.
 */
package user.domain

import app.model2.CommonMeta
import app.model2.UserId

data class UserDetailDomain(
    val username: String,
    val isOwner: Boolean? = false,
    val stories: List<StoryDomain>,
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
    val qrCode: String,
)
