/*
 * Passes any error it receives, unchanged, to the view model's handleError.
 */
package app.comment3

class MentionErrorHandler(private val viewModel: CommonEditViewModel) {
    suspend fun handle(error: Throwable) {
        viewModel.handleError(error)
    }
}
