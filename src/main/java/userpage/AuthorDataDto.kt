package userpage

import com.google.gson.annotations.SerializedName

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
    @SerializedName("avatar")
    val avatar: List<AvatarDto>,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("username")
    val username: String,
)
