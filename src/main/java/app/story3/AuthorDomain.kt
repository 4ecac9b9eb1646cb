/*
 * Immutable author data for a comment: avatar pictures, optional nickname, username, id and badge.
 */
package app.story3

import app.model2.BadgeType
import app.model2.CommonPictureFormat

data class AuthorDomain(
    val avatar: List<CommonPictureFormat>,
    val nickName: String?,
    val username: String,
    val userId: Long,
    val badge: BadgeType,
)
