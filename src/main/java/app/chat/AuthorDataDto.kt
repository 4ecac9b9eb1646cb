/*
 * Gson-mapped author profile fields, with the avatar nested as its own AvatarDto object.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

data class AuthorDataDto(
    @FieldKey("username") val username: String,
    @FieldKey("nickname") val nickname: String,
    @FieldKey("badge") val badge: String,
    @FieldKey("avatar") val avatar: AvatarDto
)
