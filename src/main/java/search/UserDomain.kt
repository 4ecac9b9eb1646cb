/*
 * Immutable user search result holding an id, username, nickname, possibly null pictures and a
 * badge type.
 */
package search

import app.model2.BadgeType
import app.model2.CommonPictureFormat
import app.model2.UserId

data class UserDomain(
    val userId: UserId,
    val username: String,
    val nickname: String,
    val images: List<CommonPictureFormat?>,
    val badge: BadgeType,
)
