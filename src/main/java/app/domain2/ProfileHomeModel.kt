/*
 * Display model of a profile built by ProfileMapperImpl: header fields, mapped list items, share
 * link, badge and privacy flag, most of them nullable.
 */
package app.domain2

import app.model2.BadgeType
import app.model2.UserId

data class ProfileHomeModel(
    val username: String,
    val nickName: String?,
    val cover: String?,
    val avatar: String?,
    val followerCount: Int?,
    val hostCount: Int?,
    val items: List<ProfileListItem>,
    val shareLink: String,
    val introduction: String?,
    val createAt: Long?,
    @get:JvmName("getUserId")
    val userId: UserId?,
    val audioList: List<String>?,
    val badge: BadgeType,
    val isPrivate: Boolean?
)
