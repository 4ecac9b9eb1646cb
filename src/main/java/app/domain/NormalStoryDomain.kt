package app.domain

import app.dto.ImageSource
import app.model2.BadgeType
import app.ui.listeners.CollabLevel
import app.ui.listeners.TrendLevel

/**
 * A readable parent or related story (state normal or censored), as StoryDtoMapper.toSource builds
 * it; the story page shows it as a quoted story card and in the related-stories row.
 */
data class NormalStoryDomain(
    val state: ImageSource,
    val trendLevel: TrendLevel,
    val authorName: String,
    val authorId: Long,
    val createTimestamp: Long,
    val title: String,
    val content: String,
    val coverUrl: String?,
    val storyId: Long,
    val badge: BadgeType,
    val collabLevel: CollabLevel,
) : PostItemDomain()
