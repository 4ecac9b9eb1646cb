/*
 * Immutable author details: avatar images, optional nickname, username, numeric id and badge.
 */
package domain

import app.model2.BadgeType
import app.model2.CommonPictureFormat

data class AuthorDomain(
    val avatar: List<CommonPictureFormat>,
    val nickName: String?,
    val username: String,
    val userId: Long,
    val badge: BadgeType
)
