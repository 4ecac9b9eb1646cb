package userpage

import com.google.gson.annotations.SerializedName

/**
 * UserPageDto:
 * • 資料模型，對應 user 的個人頁結構。
 *
 * 欄位：
 * • relation: 使用者與觀看者的關係
 * • stories: 這是一個 StoryDto 陣列，裡面是一堆故事（每一筆都會有封面圖、作者等等）
 * • storyMeta: 分頁資訊，包含 isEnd（是否最後一頁）與 cursor（分頁的游標字串）
 * • user: 這個 user 的基本資料（UserDto）
 *
 * 功能：把後端回傳的 JSON 轉換成 Kotlin 物件，讓 client 可以直接使用。
 */
data class UserPageDto(
    @SerializedName("relation")
    val relation: String,
    @SerializedName("stories")
    val stories: List<StoryDto>,
    @SerializedName("storyMeta")
    val storyMeta: MetaDto,
    @SerializedName("user")
    val user: UserDto,
)
