/*
 * Holds one story as a plain data class, so equality, hashCode and copy are derived from all
 * constructor fields, including the list and nullable ones.
 */
package app.story3

import app.model2.AuthorId
import app.model2.BadgeType
import app.model2.CommonPictureFormat
import app.model2.ReactionDomain
import app.model2.StoryId
import app.ui.listeners.CensorState
import app.ui.listeners.CollabLevel
import app.ui.listeners.TrendLevel

/**
 * Only videoUrl has a default, null, so every other field must be passed; reactions, coverText,
 * commentText and commentAuthorName may be null, while both audio lists are non-null.
 */
data class StoryDomain(
    val storyId: StoryId,
    val authorId: AuthorId,
    val authorNickName: String,
    val authorUserName: String,
    val authorPictures: List<CommonPictureFormat>,
    val title: String,
    val translatedTitle: String,
    val createTime: Long,
    val coverPictures: List<CommonPictureFormat>,
    val coverText: String?,
    val trendLevel: TrendLevel,
    val commentCount: Int,
    val newsCount: Int,
    val socialCount: Int,
    val commentText: String?,
    val audio: List<String>,
    val translatedAudio: List<String>,
    val reactions: List<ReactionDomain>?,
    val commentAuthorName: String?,
    val shareLink: String,
    val badge: BadgeType,
    val commentBadge: BadgeType,
    val tag: String,
    val videoUrl: String? = null,
    val collabLevel: CollabLevel,
    val storyState: CensorState
)
