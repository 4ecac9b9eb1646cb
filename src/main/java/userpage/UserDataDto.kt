package userpage

import app.model2.BadgeType
import com.google.gson.annotations.SerializedName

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
    @SerializedName("audio")
    val audio: List<AudioDto>,
    @SerializedName("audioText")
    val audioText: String,
    @SerializedName("avatar")
    val avatar: List<AvatarDto>,
    @SerializedName("cover")
    val cover: List<CoverDto>,
    @SerializedName("createAt")
    val createAt: Long,
    @SerializedName("followerCount")
    val followerCount: Int,
    @SerializedName("hostCount")
    val hostCount: Int,
    @SerializedName("intro")
    val intro: String,
    @SerializedName("isPrivate")
    val isPrivate: Boolean,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("shareLink")
    val shareLink: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("badge")
    val badge: BadgeType,
    @SerializedName("qrCode")
    val qrCode: String,
)
