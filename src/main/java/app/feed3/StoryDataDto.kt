/*
 * Gson model of a story's payload; every property is declared nullable, so callers must handle
 * null for each.
 */
package app.feed3

import app.model2.CommonPictureFormatDto
import app.model2.ReactionDto
import app.model2.Tag
import app.ui.listeners.CollabLevel
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Counts use Long and media arrive as lists; trendLevel maps to the Int property level, unlike
 * TrendLevel in ParentStoryDataDto, and audio is a list where ParentStoryDataDto holds one
 * AudioFormatDto.
 */
data class StoryDataDto(
    @FieldKey("shareLink") val shareLink: String?,
    @FieldKey("createAt") val createAt: Long?,
    @FieldKey("editAt") val editAt: Long?,
    @FieldKey("title") val title: String?,
    @FieldKey("cover") val cover: List<CommonPictureFormatDto>?,
    @FieldKey("audio") val audio: List<AudioFormatDto>?,
    @FieldKey("video") val video: List<VideoFormatDto>?,
    @FieldKey("trendLevel") val level: Int?,
    @FieldKey("collabLevel") val collabLevel: CollabLevel?,
    @FieldKey("commentCount") val commentCount: Long?,
    @FieldKey("newsCount") val newsCount: Long?,
    @FieldKey("socialCount") val socialCount: Long?,
    @FieldKey("author") val author: UserDto?,
    @FieldKey("comments") val comments: List<CommentDto>?,
    @FieldKey("reactions") val reactions: List<ReactionDto>?,
    @FieldKey("tags") val tags: List<Tag>?,
)
