package app.dto

import tw.welvivel.miin.R

/**
 * How true a fact check rates a claim: fully, half or not at all.
 */
enum class CorrectRate {
    Rate100,
    Rate50,
    Rate0;

    /**
     * The card colour of a fact-check row.
     */
    val colorRes: Int
        get() = when (this) {
            Rate100 -> R.color.lakeGreen
            Rate50 -> R.color.yellow
            Rate0 -> R.color.red
        }
}
