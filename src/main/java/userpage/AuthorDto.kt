package userpage

import com.google.gson.annotations.SerializedName

/**
 * AuthorDto:
 * • 表示作者物件。
 *
 * 欄位：
 * • data: 一個 AuthorDataDto，描述作者的基本資訊
 *   - avatar: 作者頭像清單
 *   - nickname: 顯示名稱
 *   - username: 帳號名稱
 * • state: 字串，表示這筆作者資料的狀態，"normal" = 正常
 * • userId: 作者的 ID (Long)
 *
 * 功能：
 * 在故事裡面會有一份 author 物件，這樣才能知道這篇故事的作者是誰。
 */
data class AuthorDto(
    @SerializedName("data")
    val data: AuthorDataDto,

    /**
     * "normal" 表示正常
     * */
    @SerializedName("state")
    val state: String,

    @SerializedName("userId")
    val userId: Long,
)
