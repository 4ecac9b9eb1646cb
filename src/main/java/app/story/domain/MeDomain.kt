/*
 * Carries the signed-in user's identifier and the avatar's picture formats.
 */
package app.story.domain

import app.model2.CommonPictureFormat
import app.model2.UserId

data class MeDomain(
    val userId: UserId,
    val avatar: List<CommonPictureFormat>
)
