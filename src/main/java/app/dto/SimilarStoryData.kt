/*
 * Story summary without Gson names; @JvmField makes storyId and authorId plain public fields for
 * Java callers, with no getters.
 */
package app.dto

import app.model2.BadgeType
import app.ui.listeners.CollabLevel
import app.ui.listeners.TrendLevel

data class SimilarStoryData(
    @JvmField
    val storyId: Long,
    val storyState: String ,
    val authorName: String,
    @JvmField
    val authorId: Long,
    val title: String,
    val time: Long,
    val coverUrl: String?,
    val trendLevel: TrendLevel,
    val badge: BadgeType,
    val collabLevel: CollabLevel,
)
