package app.dto

/**
 * The verdict of a fact-check source.
 */
enum class Factuality {
    FACT,
    FAKE,
    HALF
}
