package userpage

import com.google.gson.annotations.SerializedName

/**
 * StoryDto:
 * • 表示一筆故事的完整資料。
 *
 * 欄位：
 * • storyId: 這篇故事的 ID
 * • data: 一個 DataDto 物件，裡面放封面、音檔、作者、留言數、熱度等等
 * • state: 字串，表示這篇故事的狀態，"normal" = 正常
 */
data class StoryDto(
    @SerializedName("data")
    val data: DataDto,

    /**
     * "normal" 表示正常
     * */
    @SerializedName("state")
    val state: String,

    @SerializedName("storyId")
    val storyId: Long,
)
