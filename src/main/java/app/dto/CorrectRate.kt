package app.dto

/**
 * How true a fact check rates a claim: fully, half or not at all.
 */
enum class CorrectRate {
    Rate100,
    Rate50,
    Rate0,
}
