package app.domain

import app.dto.ImageSource
import app.dto.StoryRelation
import app.model2.BadgeType

/**
 * A private parent story: only its author and the author's cover are shown.
 */
data class PrivateStoryDomain(
    val authorId: Long,
    val state: ImageSource,
    val storyId: Long,
    val coverUrl: String?,
    val nickname: String,
    val relation: StoryRelation,
    val badge: BadgeType,
) : PostItemDomain()
