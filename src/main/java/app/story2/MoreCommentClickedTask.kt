/*
 * Loads more comments for a comment id: a nested task builds the page on the background
 * dispatcher, and the outer task shows it on the view, then clears the busy flag.
 */
package app.story2

import kotlinx.coroutines.withContext
import tw.welvivel.miin.R

class MoreCommentClickedTask(
    private val presenter: StoryPresenter,
    private val commentId: Long
) {
    class MoreCommentModelTask(
        private val presenter: StoryPresenter,
        private val commentId: Long
    ) {
        suspend operator fun invoke(): ResultState<PageItem> {
            val storyAction = presenter.repository.follow(commentId)
            return presenter.mapper.createPage(
                storyAction, presenter.sortOrder,
                presenter.repository.isLoggedIn(), presenter.repository.isGuest()
            )
        }
    }

    suspend operator fun invoke() {
        try {
            val result = withContext(presenter.dispatchers.background()) {
                MoreCommentModelTask(presenter, commentId).invoke()
            }
            // The view is read only after the background work returns; a detached view gets
            // nothing.
            presenter.view?.let { view ->
                when (result) {
                    is ResultState.Success ->
                        view.showStoryItems(items = result.items)
                    is ResultState.Content ->
                        view.showContent()
                    is ResultState.Error ->
                        view.showToast(presenter.resources.getString(R.string.error_unknown))
                }
            }
        } catch (e: Exception) {
            // Any exception from loading or showing ends here with the generic error toast and a
            // log entry.
            presenter.view?.showToast(presenter.resources.getString(R.string.error_unknown))
            presenter.logger.log(e)
        } finally {
            // Runs after success, error and exceptions alike, so the busy flag never stays set.
            presenter.isBusy.set(false)
        }
    }

}
