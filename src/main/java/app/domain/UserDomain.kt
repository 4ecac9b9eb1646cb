/*
 * Describes a user by id, username, nickname, and avatar and cover picture lists; badge and
 * relation may be null.
 */
package app.domain

import app.model2.BadgeType
import app.model2.CommonPictureFormat
import app.model2.UserId

data class UserDomain(
    val userId: UserId,
    val username: String,
    val nickname: String,
    val avatars: List<CommonPictureFormat>,
    val cover: List<CommonPictureFormat>,
    val badge: BadgeType?,
    val relation: String?,
)
