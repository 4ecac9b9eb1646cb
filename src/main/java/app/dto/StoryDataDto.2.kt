/*
 * Gson-mapped body of a full story, covering text, media, counters, reactions and author; each
 * field is nullable, and StoryDtoMapper asserts the ones it needs.
 */
package app.dto

import app.model2.ReactionDto
import app.ui.listeners.TrendLevel
import com.google.gson.annotations.SerializedName

/**
 * The JSON key trendLevel is read into level; translation, audioText and myReaction may stay null,
 * since the mapper substitutes empty values for them.
 */
data class StoryDataDto2(
	@SerializedName("shareLink")
	val shareLink: String?,
	@SerializedName("createAt")
	val createAt: Long?,
	@SerializedName("editAt")
	val editAt: Long?,
	@SerializedName("title")
	val title: List<TextRichDto>?,
	@SerializedName("translation")
	val translation: TranslationDto?,
	@SerializedName("content")
	val content: List<TextRichDto>?,
	@SerializedName("covers")
	val covers: List<ImageRichDto>?,
	@SerializedName("audio")
	val audio: List<AudioFormatDto>?,
	@SerializedName("audioText")
	val audioText: String?,
	@SerializedName("trendLevel")
	val level: TrendLevel?,
	@SerializedName("commentCount")
	val commentCount: Long?,
	@SerializedName("newsCount")
	val newsCount: Long?,
	@SerializedName("socialCount")
	val socialCount: Long?,
	@SerializedName("reactions")
	val reactions: List<ReactionDto>?,
	@SerializedName("myReaction")
	val myReaction: String?,
	@SerializedName("author")
	val author: UserDto?,
	@SerializedName("authorRelation")
	val authorRelation: StoryRelation?
)
