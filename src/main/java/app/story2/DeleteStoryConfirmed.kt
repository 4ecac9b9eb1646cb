/*
 * Runs a confirmed story deletion: it shows a hint, deletes on the IO dispatcher, then updates the
 * view according to the returned action.
 */
package app.story2

import app.domain.StoryAction
import kotlinx.coroutines.withContext
import tw.welvivel.miin.R

class DeleteStoryConfirmed(
    private val presenter: StoryPresenter,
    private val storyId: Long
) {
    suspend operator fun invoke() {
        presenter.view?.showHint(presenter.resources.getStringById(R.string.deleting))
        try {
            // The repository call runs on the IO dispatcher and suspends until done, and its
            // result comes back on the caller's context.
            val action = withContext(presenter.dispatchers.ioDispatcher) {
                presenter.repository.deleteStory(storyId)
            }
            presenter.view?.let {
                when (action) {
                    is StoryAction.SkipAction -> it.showToast(presenter.resources.getStringById(R.string.error_unknown))
                    is StoryAction.DismissAction -> it.hideSkeleton()
                    is StoryAction.RefreshAction -> it.showContent()
                    else -> Unit
                }
            }
        } catch (t: Exception) {
            // Any exception from the delete or the view updates ends here with an error toast and
            // a logged error.
            presenter.view?.showToast(presenter.resources.getStringById(R.string.error_unknown))
            presenter.logger.onError(t)
        } finally {
            // This runs on success and failure alike, so hideContent also follows the showContent
            // of a refresh action.
            presenter.view?.hideContent()
        }
    }
}
