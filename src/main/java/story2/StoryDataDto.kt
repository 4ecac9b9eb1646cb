/*
 * Gson model of a story's content: share link, creation and edit timestamps, original and
 * translated titles with matching audio lists, author, covers and trend level.
 */
package story2

import app.model2.CommonPictureFormatDto
import app.ui.listeners.TrendLevel
import com.google.gson.annotations.SerializedName

data class StoryDataDto(
    @SerializedName("shareLink") val shareLink: String,
    @SerializedName("createAt") val createAt: Long,
    @SerializedName("editAt") val editAt: Long,
    @SerializedName("title") val title: String, // 原文
    @SerializedName("translatedTitle") val translatedTitle: String, // 已翻譯
    @SerializedName("audio") val audio: List<Any>, // audio object array
    @SerializedName("translatedAudio") val translatedAudio: List<Any>,
    @SerializedName("author") val author: UserDto,
    @SerializedName("cover") val cover: List<CommonPictureFormatDto>,
    @SerializedName("trendLevel") val trendLevel: TrendLevel
)
