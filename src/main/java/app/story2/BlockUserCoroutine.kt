/*
 * Blocks a user: shows loading, runs the repository block call on the IO dispatcher, then turns
 * the returned StoryAction into a view change on the main dispatcher. Any exception is logged and
 * shown as the unknown-error toast, and finally hides the content on every path, after either
 * branch has run.
 */
package app.story2

import app.domain.StoryAction
import kotlinx.coroutines.withContext
import tw.welvivel.miin.R

class BlockUserCoroutine(
        private val presenter: StoryPresenter,
        private val userId: Long
) {
    suspend operator fun invoke() {
        // The view is nullable, so each UI call here is skipped when no view is attached.
        presenter.view?.showLoading()
        try {
            val action = withContext(presenter.dispatchers.ioDispatcher) {
                BlockUserDomainCoroutine(presenter, userId).invoke()
            }

            withContext(presenter.dispatchers.mainDispatcher) {
                BlockUserResultCoroutine(action, presenter).invoke()
            }
        } catch (error: Exception) {
            presenter.logger.onError(error)
            presenter.view?.showToast(presenter.resources.getStringById(R.string.error_unknown))
        } finally {
            presenter.view?.hideContent()
        }
    }

    class BlockUserDomainCoroutine(
            private val presenter: StoryPresenter,
            private val userId: Long
    ) {
        suspend operator fun invoke(): StoryAction {
            return presenter.repository.blockUser(userId)
        }
    }

    class BlockUserResultCoroutine(
            private val action: StoryAction,
            private val presenter: StoryPresenter
    ) {
        operator fun invoke() {
            // SkipAction shows the unknown-error toast, RefreshAction shows content, DismissAction
            // shows the skeleton; any other action leaves the view unchanged.
            when (action) {
                is StoryAction.SkipAction -> presenter.view?.showToast(presenter.resources.getStringById(R.string.error_unknown))
                is StoryAction.RefreshAction -> presenter.view?.showContent()
                is StoryAction.DismissAction -> presenter.view?.showSkeleton()
                else -> Unit
            }
        }
    }
}
