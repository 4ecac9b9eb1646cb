package userpage

import app.model2.BadgeType
import com.google.gson.annotations.SerializedName as b_2

/**
 * UserDataDto:
 * • 表示使用者的個人資料與統計資訊。
 *
 * 欄位說明：
 * • audio: 個人音檔清單，裡面是 AudioDto，每個含一個 url
 * • audioText: 音檔的文字
 * • avatar: 大頭貼清單，每個 AvatarDto 含 url 與 width
 * • cover: 封面圖清單，每個 CoverDto 含 url 與 width
 * • createAt: 使用者建立時間
 * • followerCount: 粉絲人數
 * • hostCount: host 數
 * • intro: 使用者自我介紹
 * • isPrivate: Boolean，true = 私密帳號，false = 公開
 * • nickname: 使用者暱稱
 * • shareLink: 分享個人主頁的連結
 * • username: 使用者帳號名稱
 * • badge: 徽章
 * • qrCode: QR code
 *
 * 功能：用來封裝 user.data 這一層的資訊，給個人頁顯示。
 */
data class UserDataDto(
    @b_2("audio")
    val audio: List<AudioDto>,
    @b_2("audioText")
    val audioText: String,
    @b_2("avatar")
    val avatar: List<AvatarDto>,
    @b_2("cover")
    val cover: List<CoverDto>,
    @b_2("createAt")
    val createAt: Long,
    @b_2("followerCount")
    val followerCount: Int,
    @b_2("hostCount")
    val hostCount: Int,
    @b_2("intro")
    val intro: String,
    @b_2("isPrivate")
    val isPrivate: Boolean,
    @b_2("nickname")
    val nickname: String,
    @b_2("shareLink")
    val shareLink: String,
    @b_2("username")
    val username: String,
    @b_2("badge")
    val badge: BadgeType,
    @b_2("qrCode")
    val qrCode: String,
)
