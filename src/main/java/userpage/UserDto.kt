package userpage

import com.google.gson.annotations.SerializedName

/**
 * UserDto:
 * • 代表「user」這個物件的資料結構。
 *
 * 欄位：
 * • data: 一個 UserDataDto，裡面有使用者的個人資料
 * • state: 字串，表示這筆使用者資料的狀態，"normal" = 正常
 * • userId: 使用者的 ID (Long 型別)
 *
 * 功能：讓 client 知道這個用戶是否有效，以及 ID 是多少。
 */
data class UserDto(
    @SerializedName("data")
    val data: UserDataDto,

    /**
     * "normal" 表示正常
     * */
    @SerializedName("state")
    val state: String,

    @SerializedName("userId")
    val userId: Long,
)
