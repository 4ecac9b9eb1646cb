/*
 * Holds the body of a story as Gson maps it from the server. Every field is nullable except
 * trendLevel, so callers must handle absent media, author, counts or lists.
 */
package explore2

import app.ui.listeners.CollabLevel
import app.ui.listeners.TrendLevel
import app.model2.ReactionDto
import com.google.gson.annotations.SerializedName

/**
 * trendLevel is the one field declared non-null; it and collabLevel use types from the UI
 * listeners package.
 */
data class StoryDataDto(
	@SerializedName("audio") val audio: AudioDto?,
	@SerializedName("video") val video: VideoDto?,
	@SerializedName("author") val author: AuthorDto?,
	@SerializedName("cover") val cover: Cover?,
	@SerializedName("createAt") val createAt: Long?,
	@SerializedName("editAt") val editAt: Long?,
	@SerializedName("shareLink") val shareLink: String?,
	@SerializedName("title") val title: String?,
	@SerializedName("trendLevel") val trendLevel: TrendLevel,
	@SerializedName("collabLevel") val collabLevel: CollabLevel?,
	@SerializedName("commentCount") val commentCount: Long?,
	@SerializedName("newsCount") val newsCount: Long?,
	@SerializedName("socialCount") val socialCount: Long?,
	@SerializedName("comments") val comments: List<CommentDto>?,
	@SerializedName("reactions") val reactions: List<ReactionDto>?
)
