package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Nickname, username and relation are non-nullable; avatar and badge may be null.
 */
data class AuthorDataDto(
    @b_2("avatar")
    val avatar: AvatarDto?,

    @b_2("badge")
    val badge: String?,

    @b_2("nickname")
    val nickname: String,

    @b_2("username")
    val username: String,

    @b_2("relation")
    private val relation: String
)
