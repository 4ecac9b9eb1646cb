/*
 * User profile holding a list of avatar picture formats and an optional host count.
 */
package domain2

import app.model2.BadgeType
import app.model2.CommonPictureFormat
import app.model2.UserId

data class UserDomain(
	val userId: UserId,
	val username: String,
	val nickname: String,
	val avatars: List<CommonPictureFormat>,
	val hostCount: Int?,
	val badge: BadgeType
)
