/*
 * Gson model of a parent story's fields, held under ParentStoryDto.data.
 */
package app.feed3

import app.model2.CommonPictureFormatDto
import app.ui.listeners.CollabLevel
import app.ui.listeners.TrendLevel
import com.google.gson.annotations.SerializedName as FieldKey

data class ParentStoryDataDto(
    @FieldKey("createAt") val createAt: Long,
    @FieldKey("editAt") val editAt: Long?,
    @FieldKey("title") val title: String,
    @FieldKey("cover") val cover: List<CommonPictureFormatDto>?,
    @FieldKey("trendLevel") val level: TrendLevel,
    @FieldKey("collabLevel") val collabLevel: CollabLevel?,
    @FieldKey("author") val author: ParentAuthorDto?,
    @FieldKey("audio") val audio: AudioFormatDto?,
    @FieldKey("content") val content: String
)
