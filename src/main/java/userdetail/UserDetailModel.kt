/*
 * Holds one user's detail data with stories already mapped. nickName, avatar, introduction,
 * userId, audioList and audioText may be null.
 */
package userdetail

import app.model2.UserId

data class UserDetailModel(
    val username: String,
    val nickName: String?,
    val avatar: String?,
    val stories: List<StoryModel>,
    val introduction: String?,
    val createAt: Long,
    val userId: UserId?,
    val audioList: List<String>?,
    val audioText: String?,
    val shareLink: String,
    val qrCode: String
)
