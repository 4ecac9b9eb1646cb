/*
 * Updates one comment by id and shows the outcome on the presenter's view. run builds a StoryPage
 * on the IO dispatcher via UpdateCommentModelContinuation, then picks a view call by page type;
 * failures show an error toast and are logged.
 */
package app.story2

import kotlinx.coroutines.withContext
import tw.welvivel.miin.R

class UpdateCommentContinuation(
    private val presenter: StoryPresenter,
    private val commentId: Long
) {
    suspend fun run() {
        try {
            // withContext returns to the caller's dispatcher afterwards, so the view calls below
            // run there, not on IO.
            val model = withContext(presenter.dispatchers.io()) {
                UpdateCommentModelContinuation(presenter, commentId).invoke()
            }
            presenter.view?.let { view ->
                when (model) {
                    is StoryPage.SpacerPage -> view.showContent()
                    is StoryPage.EmptyPage -> view.showToast(presenter.resources.getString(R.string.error_unknown))
                    is StoryPage.CommentPage -> view.showItemDetail(model.item)
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // Any Exception from the page build or the view calls ends here; with no view attached
            // it is only logged.
            presenter.view?.let {
                it.showToast(presenter.resources.getString(R.string.error_unknown))
            }
            presenter.logger.log(e)
        }
    }

    class UpdateCommentModelContinuation(private val presenter: StoryPresenter, private val commentId: Long) {
        suspend operator fun invoke(): StoryPage {
            return presenter.mapper.createPage(presenter.repository.unfollow(commentId),
                presenter.sortOrder, presenter.repository.isLoggedIn(),
                presenter.repository.isGuest())
        }
    }
}
