package userpage

import com.google.gson.annotations.SerializedName as b_2

/**
 * AuthorDataDto:
 * • 這是作者資料的格式，出現在 story.data.author.data。
 *
 * 欄位：
 * • avatar: 一個陣列，裡面包含 AvatarDto（頭像）
 * • nickname: 作者的顯示名稱
 * • username: 作者的帳號名稱
 */
data class AuthorDataDto(
    @b_2("avatar")
    val avatar: List<AvatarDto>,
    @b_2("nickname")
    val nickname: String,
    @b_2("username")
    val username: String,
)
