/*
 * Holds one story as it is shown in a feed, with author, counts, media, reactions and badges. Its
 * `toString`, `equals` and `hashCode` are written by hand and cover every field in declaration
 * order. The two id fields are printed and compared through `StoryId` and `AuthorId` rather than
 * as raw longs. `hashCode` hashes the raw longs instead.
 */
package domain

import app.model2.AuthorId
import app.model2.BadgeType
import app.model2.CommonPictureFormat
import app.model2.ReactionDomain
import app.model2.StoryId
import app.ui.listeners.CensorState
import app.ui.listeners.CollabLevel
import app.ui.listeners.TrendLevel

/**
 * A plain class, not a data class, so the three members below are the only value semantics it has.
 * `videoUrl` has a default but comes before `collabLevel`, which has none, so a caller that leaves
 * `videoUrl` out must pass `collabLevel` by name.
 */
class StoryDomain(
    val storyId: Long,
    val storyState: CensorState,
    val authorId: Long,
    val authorNickName: String,
    val authorUserName: String,
    val authorPictures: List<CommonPictureFormat>,
    val commentBadge: BadgeType,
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
    val tag: String,
    val videoUrl: String? = null,
    val collabLevel: CollabLevel
) {

    override fun toString(): String {
        // Prints `storyId` through `StoryId.format` and `authorId` as an `AuthorId` value. All
        // other fields use their own string forms.
        return "StoryDomain(storyId=${StoryId.format(storyId)}, storyState=$storyState, authorId=${
            AuthorId(authorId)
        }, authorNickName=$authorNickName, authorUserName=$authorUserName, authorPictures=$authorPictures, commentBadge=$commentBadge, title=$title, translatedTitle=$translatedTitle, createTime=$createTime, coverPictures=$coverPictures, coverText=$coverText, trendLevel=$trendLevel, commentCount=$commentCount, newsCount=$newsCount, socialCount=$socialCount, commentText=$commentText, audio=$audio, translatedAudio=$translatedAudio, reactions=$reactions, commentAuthorName=$commentAuthorName, shareLink=$shareLink, badge=$badge, tag=$tag, videoUrl=$videoUrl, collabLevel=$collabLevel)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this admits only `StoryDomain` instances and smart-casts `other`
        // for the field reads below.
        if (other !is StoryDomain) return false

        // Story ids are compared through `StoryId.valuesEqual`, not `==`.
        if (StoryId.valuesEqual(
                storyId, other.storyId
            ).not()
        ) return false
        if (storyState != other.storyState) return false
        // Both author ids are wrapped first, so equality follows `AuthorId`'s own `equals`.
        if (AuthorId(authorId) != AuthorId(other.authorId)) return false
        if (authorNickName != other.authorNickName) return false
        if (authorUserName != other.authorUserName) return false
        // List fields compare element by element and in order, so the same pictures in another
        // order make the objects unequal.
        if (authorPictures != other.authorPictures) return false
        if (commentBadge != other.commentBadge) return false
        if (title != other.title) return false
        if (translatedTitle != other.translatedTitle) return false
        if (createTime != other.createTime) return false
        if (coverPictures != other.coverPictures) return false
        if (coverText != other.coverText) return false
        if (trendLevel != other.trendLevel) return false
        if (commentCount != other.commentCount) return false
        if (newsCount != other.newsCount) return false
        if (socialCount != other.socialCount) return false
        if (commentText != other.commentText) return false
        if (audio != other.audio) return false
        if (translatedAudio != other.translatedAudio) return false
        // A null reactions list equals only null. An empty list is not equal to null.
        if (reactions != other.reactions) return false
        if (commentAuthorName != other.commentAuthorName) return false
        if (shareLink != other.shareLink) return false
        if (badge != other.badge) return false
        if (tag != other.tag) return false
        if (videoUrl != other.videoUrl) return false
        if (collabLevel != other.collabLevel) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field as result = 31 * result + fieldHash. For example, `storyId` 1 hashes to
        // 1, so the next step gives 31 + `storyState`'s hash. Int overflow simply wraps.
        var result = storyId.hashCode()
        result = 31 * result + storyState.hashCode()
        // Hashes the raw long, not an `AuthorId` wrapper.
        result = 31 * result + authorId.hashCode()
        result = 31 * result + authorNickName.hashCode()
        result = 31 * result + authorUserName.hashCode()
        result = 31 * result + authorPictures.hashCode()
        result = 31 * result + commentBadge.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + translatedTitle.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + coverPictures.hashCode()
        // A null nullable field adds 0 at its step.
        result = 31 * result + (coverText?.hashCode() ?: 0)
        result = 31 * result + trendLevel.hashCode()
        result = 31 * result + commentCount.hashCode()
        result = 31 * result + newsCount.hashCode()
        result = 31 * result + socialCount.hashCode()
        result = 31 * result + (commentText?.hashCode() ?: 0)
        result = 31 * result + audio.hashCode()
        result = 31 * result + translatedAudio.hashCode()
        result = 31 * result + (reactions?.hashCode() ?: 0)
        result = 31 * result + (commentAuthorName?.hashCode() ?: 0)
        result = 31 * result + shareLink.hashCode()
        result = 31 * result + badge.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + collabLevel.hashCode()
        return result
    }
}
