package explore2

import app.ui.listeners.CollabLevel
import app.ui.listeners.TrendLevel
import app.model2.ReactionDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field except trendLevel is nullable, so read the others with null checks. The three counts
 * are Long, unlike HashtagDataDto.storyCount.
 */
data class StoryDataDto(
	@b_2("audio") val audio: AudioDto?,
	@b_2("video") val video: VideoDto?,
	@b_2("author") val author: AuthorDto?,
	@b_2("cover") val cover: Cover?,
	@b_2("createAt") val createAt: Long?,
	@b_2("editAt") val editAt: Long?,
	@b_2("shareLink") val shareLink: String?,
	@b_2("title") val title: String?,
	@b_2("trendLevel") val trendLevel: TrendLevel,
	@b_2("collabLevel") val collabLevel: CollabLevel?,
	@b_2("commentCount") val commentCount: Long?,
	@b_2("newsCount") val newsCount: Long?,
	@b_2("socialCount") val socialCount: Long?,
	@b_2("comments") val comments: List<CommentDto>?,
	@b_2("reactions") val reactions: List<ReactionDto>?
)
