/*
 * An immutable story with its author, optional comment, optional parent story, counts, media lists
 * and reactions. As a data class, its equality compares every field, including nested lists and
 * domain objects.
 */
package domain2

import app.model2.CommonPictureFormat
import app.model2.ReactionDomain
import app.model2.StoryId
import app.ui.listeners.CensorState
import app.ui.listeners.CollabLevel
import app.ui.listeners.TrendLevel

data class StoryDomain(
	val storyId: StoryId,
	val storyState: CensorState,
	val author: UserDomain,
	val comment: CommentDomain?,
	val title: String,
	val createTime: Long,
	val coverPictures: List<CommonPictureFormat>,
	val trendLevel: TrendLevel,
	val commentCount: Long,
	val newsCount: Long,
	val socialCount: Long,
	val audio: List<String>,
	val reactions: List<ReactionDomain>,
	val shareLink: String,
	val tag: String,
	val videoUrl: String?,
	val collabLevel: CollabLevel?,
	val myReaction: String,
	val content: String,
	val parentStory: ParentStoryDomain?
)
