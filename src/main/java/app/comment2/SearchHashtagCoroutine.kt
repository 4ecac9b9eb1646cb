/*
 * Writes the query into keywordInput and returns without suspending.
 */
package app.comment2

class SearchHashtagCoroutine(
    private val viewModel: CommentViewModel,
    private val query     : String,
) {
    operator fun invoke() {
        viewModel.keywordInput.value = query
    }
}
