/*
 * Holds one story's fields for display, including author, trend level, an optional cover URL,
 * creation timestamp and badge.
 */
package app.story2

import app.dto.ImageSource
import app.model2.BadgeType
import app.ui.listeners.TrendLevel

data class Normal(
    val state: ImageSource,
    val storyId: Long,
    val trendLevel: TrendLevel,
    val authorId: Long,
    val authorName: String,
    val title: String,
    val content: String,
    val coverUrl: String?,
    val createTimestamp: Long,
    val badge: BadgeType
) : BaseDecoder()
