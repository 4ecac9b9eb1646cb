package userpage

import com.google.gson.annotations.SerializedName

/**
 * AvatarDto:
 * • 表示頭像圖片。
 *
 * 欄位：
 * • url: 頭像圖片的路徑
 * • width: 圖片寬度
 *
 * 功能：提供作者的頭像圖片。
 */
data class AvatarDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int,
)
