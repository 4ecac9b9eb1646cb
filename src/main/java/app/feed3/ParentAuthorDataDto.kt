/*
 * Gson model of the author profile nested in ParentAuthorDto; username, nickname and avatar are
 * nullable, while badge and relation are declared non-null.
 */
package app.feed3

import app.model2.BadgeType
import app.model2.CommonPictureFormatDto
import app.model2.FollowRelation
import com.google.gson.annotations.SerializedName as FieldKey

data class ParentAuthorDataDto(
    @FieldKey("username") val username: String?,
    @FieldKey("nickname") val nickname: String?,
    @FieldKey("badge") val badge: BadgeType,
    @FieldKey("avatar") val avatar: List<CommonPictureFormatDto>?,
    @FieldKey("relation") val relation: FollowRelation
)
