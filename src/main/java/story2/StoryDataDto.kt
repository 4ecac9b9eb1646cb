package story2

import app.model2.CommonPictureFormatDto
import app.ui.listeners.TrendLevel
import com.google.gson.annotations.SerializedName as b_2

/**
 * Original and translated title and audio are held side by side; every field here is declared
 * non-null.
 */
data class StoryDataDto(
    @b_2("shareLink") val shareLink: String,
    @b_2("createAt") val createAt: Long,
    @b_2("editAt") val editAt: Long,
    @b_2("title") val title: String, // 原文
    @b_2("translatedTitle") val translatedTitle: String, // 已翻譯
    @b_2("audio") val audio: List<Any>, // audio object array
    @b_2("translatedAudio") val translatedAudio: List<Any>,
    @b_2("author") val author: UserDto,
    @b_2("cover") val cover: List<CommonPictureFormatDto>,
    @b_2("trendLevel") val trendLevel: TrendLevel
)
