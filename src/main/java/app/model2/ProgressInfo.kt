package app.model2

/**
 * Which page of a story's news sources opens; position is the page's index in the pager.
 */
sealed class ProgressInfo(val position: Int) {
    object New : ProgressInfo(0)
}
