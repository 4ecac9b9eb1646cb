/*
 * Loads earlier comments for a comment id: a nested task builds the page on the background
 * dispatcher, and the outer task shows it on the view, then clears the busy flag.
 */
package app.story2

import kotlinx.coroutines.withContext
import tw.welvivel.miin.R

class PreviousCommentClickedTask(
    private val presenter: StoryPresenter,
    private val commentId: Long
) {
    class PreviousCommentModelTask(
        private val presenter: StoryPresenter,
        private val commentId: Long
    ) {
        suspend operator fun invoke(): ResultState<PageItem> {
            // The same presenter sort order drives both loading and page building.
            val storyAction =
                presenter.repository.loadPreviousComments(commentId, presenter.sortOrder)
            return presenter.mapper.createPage(
                storyAction, presenter.sortOrder,
                presenter.repository.isLoggedIn(), presenter.repository.isGuest()
            )
        }
    }

    suspend operator fun invoke() {
        try {
            val result = withContext(presenter.dispatchers.background()) {
                PreviousCommentModelTask(
                    presenter, commentId
                ).invoke()
            }
            // A Content result just reveals the content view without new items; an Error result
            // gets the generic toast.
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
            presenter.view?.showToast(presenter.resources.getString(R.string.error_unknown))
            presenter.logger.log(e)
        } finally {
            // Cleared in finally so a thrown exception cannot leave the presenter marked busy.
            presenter.isBusy.set(false)
        }
    }
}
