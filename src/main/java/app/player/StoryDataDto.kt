package app.player

import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * 列表內容等詳細資料
 */
data class StoryDataDto(
    @field:b_2("title")
    val title: String?,
    @field:b_2("translatedTitle")
    val translatedTitle: String?,
    @field:b_2("audio")
    val audio: List<AudioFormatDto>?,
    @field:b_2("translatedAudio")
    val translatedAudio: List<AudioFormatDto>?,
    @field:b_2("author")
    val author: UserDto?,
    @field:b_2("cover")
    val cover: List<CommonPictureFormatDto>?
)
