/*
 * Row model for one story, read by the view holders when they bind: author, counts, media URLs,
 * reactions, and trend and collaboration levels. Its only logic is the isEmptyStory check.
 */
package app.ui.listeners

import app.model2.BadgeType
import app.model2.ReactionDomain
import app.model2.StoryId
import app.model2.UserId

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable reactions, myReaction and isContentExpanded. Reassigning any of those changes equality
 * and the hash of an existing instance.
 */
data class StoryBaseModel(
    @JvmField val storyId: StoryId,
    val storyState: CensorState,
    @get:JvmName("getUserId")
    val userId: UserId,
    val nickName: String,
    val userName: String,
    val userAvatar: String?,
    val storyTitle: String,
    val trendLevel: TrendLevel,
    val commentCount: Int,
    val commentBadge: BadgeType,
    val newsCount: Int,
    val socialCount: Int,
    val commentText: String? = null,
    val audio: List<String>,
    @JvmField var reactions: List<ReactionDomain>?,
    val commentAuthorName: String? = null,
    val shareLink: String,
    val pictureUrl: String?,
    val createAt: Long,
    val badge: BadgeType,
    val tag: String,
    val videoUrl: String?,
    val collabLevel: CollabLevel,
    @JvmField var myReaction: String = "",
    val content: String? = null,
    val parentStory: ParentStoryBaseModel? = null,
    var isContentExpanded: Boolean = false
) {
    // True when the story carries audio and nothing else (no text, picture, video or parent story)
    val isEmptyStory: Boolean
        get() = (content.isNullOrBlank() &&
                pictureUrl.isNullOrBlank() &&
                videoUrl.isNullOrBlank() &&
                audio.isNotEmpty() &&
                parentStory == null)
}
