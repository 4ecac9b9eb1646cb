/*
 * Gson-mapped profile part of a comment author: avatar variants, names and badge, all read by
 * DefaultAuthorConverter.
 */
package app.comment.dto

import com.google.gson.annotations.SerializedName as FieldKey
import app.model2.BadgeType

data class AuthorDataDto(
    @FieldKey("avatar") val avatar: List<AvatarDto>,
    @FieldKey("nickname") val nickname: String,
    @FieldKey("username") val username: String,
    @FieldKey("badge") val badge: BadgeType,
)
