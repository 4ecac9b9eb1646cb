/*
 * Describes a listed user: identifier, username, nickname, picture formats and badge type.
 */
package app.story.domain

import app.model2.BadgeType
import app.model2.CommonPictureFormat
import app.model2.UserId

data class UserDomain(
    val userId: UserId,
    val username: String,
    val nickname: String,
    val images: List<CommonPictureFormat>,
    val badge: BadgeType
)
