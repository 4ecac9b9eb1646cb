package app.dto

import app.model2.ReactionDto
import app.ui.listeners.TrendLevel
import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are nullable at parse time. toPage asserts most of them, while translation, audio
 * text and reaction get empty fallbacks.
 */
data class StoryDataDto2(
	@b_2("shareLink")
	val shareLink: String?,
	@b_2("createAt")
	val createAt: Long?,
	@b_2("editAt")
	val editAt: Long?,
	@b_2("title")
	val title: List<TextRichDto>?,
	@b_2("translation")
	val translation: TranslationDto?,
	@b_2("content")
	val content: List<TextRichDto>?,
	@b_2("covers")
	val covers: List<ImageRichDto>?,
	@b_2("audio")
	val audio: List<AudioFormatDto>?,
	@b_2("audioText")
	val audioText: String?,
	@b_2("trendLevel")
	val level: TrendLevel?,
	@b_2("commentCount")
	val commentCount: Long?,
	@b_2("newsCount")
	val newsCount: Long?,
	@b_2("socialCount")
	val socialCount: Long?,
	@b_2("reactions")
	val reactions: List<ReactionDto>?,
	@b_2("myReaction")
	val myReaction: String?,
	@b_2("author")
	val author: UserDto?,
	@b_2("authorRelation")
	val authorRelation: StoryRelation?
)
