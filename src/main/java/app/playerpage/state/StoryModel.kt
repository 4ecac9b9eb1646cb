/*
 * Immutable story data for the player page; equality compares all nine fields.
 */
package app.playerpage.state

import app.model2.ReactionType
import app.ui.listeners.TrendLevel

data class StoryModel(
    val storyId: Long,
    val imageUrl: String,
    val title: String,
    val authorName: String,
    val emoji: ReactionType,
    val link: String,
    val authorId: Long,
    val timestamp: Long,
    val trendLevel: TrendLevel
)
