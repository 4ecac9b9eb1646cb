package userpage

import com.google.gson.annotations.SerializedName as b_2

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
    @b_2("audio")
    val audio: List<AudioDto>,
    @b_2("author")
    val author: AuthorDto,
    @b_2("commentCount")
    val commentCount: Int,
    @b_2("comments")
    val comments: List<Any>,
    @b_2("cover")
    val cover: List<CoverDto>,
    @b_2("createAt")
    val createAt: Long,
    @b_2("editAt")
    val editAt: Long,
    @b_2("newsCount")
    val newsCount: Int,
    @b_2("shareLink")
    val shareLink: String,
    @b_2("socialCount")
    val socialCount: Int,
    @b_2("title")
    val title: String,
    @b_2("trendLevel")
    val trendLevel: Long,
)
