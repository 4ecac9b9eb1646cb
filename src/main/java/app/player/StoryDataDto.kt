package app.player

import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName

/**
 * 列表內容等詳細資料
 */
data class StoryDataDto(
    @field:SerializedName("title")
    val title: String?,
    @field:SerializedName("translatedTitle")
    val translatedTitle: String?,
    @field:SerializedName("audio")
    val audio: List<AudioFormatDto>?,
    @field:SerializedName("translatedAudio")
    val translatedAudio: List<AudioFormatDto>?,
    @field:SerializedName("author")
    val author: UserDto?,
    @field:SerializedName("cover")
    val cover: List<CommonPictureFormatDto>?
)
