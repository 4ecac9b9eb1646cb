/*
 * Gson model for an author's avatar list, nickname and username.
 */
package user.detail

import com.google.gson.annotations.SerializedName

data class AuthorDataDto(
    @SerializedName("avatar") val avatar: List<AvatarDto>,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("username") val username: String,
)
