/*
 * Maps an integer to a TrendLevel by comparing it with the value of One, Two and Three in that
 * order.
 */
package app.comment.dto

import app.ui.listeners.TrendLevel

object EnumMapper : TrendLevelMapper {
    // Unmatched values fall back to Zero.
    override fun fromInt(value: Int): TrendLevel = when (value) {
        TrendLevel.One.value -> TrendLevel.One
        TrendLevel.Two.value -> TrendLevel.Two
        TrendLevel.Three.value -> TrendLevel.Three
        else -> TrendLevel.Zero
    }
}
