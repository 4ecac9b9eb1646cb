package userpage

import com.google.gson.annotations.SerializedName

/**
 * DataDto:
 * • 表示一篇故事的詳細內容。
 *
 * 欄位：
 * • audio: 一個 AudioDto 陣列，包含音檔 URL
 * • author: 一個 AuthorDto，描述作者資訊
 * • commentCount: 留言數
 * • comments: 留言列表
 * • cover: 一個 CoverDto 陣列，裡面包含封面圖的路徑
 * • createAt: 建立時間 (秒)
 * • editAt: 編輯時間
 * • newsCount: news 數
 * • shareLink: 分享用連結
 * • socialCount: social 數
 * • title: 標題
 * • trendLevel: 熱度數字
 *
 * 功能：提供故事的完整資訊，包括封面圖、音檔、作者、留言數與熱度。
 */
data class DataDto(
    @SerializedName("audio")
    val audio: List<AudioDto>,
    @SerializedName("author")
    val author: AuthorDto,
    @SerializedName("commentCount")
    val commentCount: Int,
    @SerializedName("comments")
    val comments: List<Any>,
    @SerializedName("cover")
    val cover: List<CoverDto>,
    @SerializedName("createAt")
    val createAt: Long,
    @SerializedName("editAt")
    val editAt: Long,
    @SerializedName("newsCount")
    val newsCount: Int,
    @SerializedName("shareLink")
    val shareLink: String,
    @SerializedName("socialCount")
    val socialCount: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("trendLevel")
    val trendLevel: Long,
)
