package user.detail

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only username and avatar are read; AuthorMapperImpl ignores nickname.
 */
data class AuthorDataDto(
    @b_2("avatar") val avatar: List<AvatarDto>,
    @b_2("nickname") val nickname: String,
    @b_2("username") val username: String,
)
