/*
 * Deletes one comment after the user confirms: shows a deleting hint, runs the delete on the IO
 * dispatcher, then updates the presenter's view according to the returned action.
 */
package app.story2

import app.domain.StoryAction
import kotlinx.coroutines.withContext
import tw.welvivel.miin.R

class DeleteCommentConfirmedCoroutine(
    private val presenter: StoryPresenter,
    private val comment: CommentModel
) {
    suspend operator fun invoke() {
        presenter.view?.showHint(presenter.resources.getStringById(R.string.deleting))
        try {
            // The returned StoryAction decides the view update; any other action falls to the else
            // branch and changes nothing.
            when (withContext(presenter.dispatchers.ioDispatcher) { presenter.repository.deleteComment(comment.commentId.value) }) {
                is StoryAction.RefreshAction -> presenter.view?.showContent()
                is StoryAction.DismissAction -> presenter.view?.showUserStories(comment)
                is StoryAction.SkipAction -> presenter.view?.showToast(presenter.resources.getStringById(R.string.error_unknown))
                else -> Unit
            }
        } catch (e: Exception) {
            // Any exception from the delete becomes an unknown-error toast and is logged.
            presenter.view?.showToast(presenter.resources.getStringById(R.string.error_unknown))
            presenter.logger.onError(e)
        } finally {
            // Runs after both success and failure, so the content is hidden once the delete ends.
            presenter.view?.hideContent()
        }
    }
}
