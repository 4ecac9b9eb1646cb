/*
 * Contract for turning a raw integer into a TrendLevel.
 */
package app.comment.dto

import app.ui.listeners.TrendLevel

interface TrendLevelMapper {
    fun fromInt(value: Int): TrendLevel
}
