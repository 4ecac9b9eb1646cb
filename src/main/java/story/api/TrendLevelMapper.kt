/*
 * Converts the numeric trend level from a DTO into TrendLevel. It is a fun interface, so a lambda
 * can implement it.
 */
package story.api

import app.ui.listeners.TrendLevel

fun interface TrendLevelMapper {
    fun toLevel(trendLevel: Int): TrendLevel
}
