/*
 * Runs a repository call for a story id and maps its result on the presenter's io dispatcher, then
 * updates the view according to the kind of page returned. The inner class calls unfollow with the
 * story id and maps the resulting action using the presenter's sort order and the repository's
 * hasMiin and guest flags. Any exception shows the unknown-error toast and is logged.
 */
package app.story2

import kotlinx.coroutines.withContext
import tw.welvivel.miin.R

class InsertCommentCoroutine (
        private val presenter: StoryPresenter,
        private val storyId: Long
) {
        suspend operator fun invoke () {
                try {
                        val item = withContext(presenter.dispatchers.io) {
                                InsertCommentModelCoroutine(presenter, storyId).invoke()
                        }

                        // Spacer shows content, Empty shows the unknown-error toast, and Comment
                        // passes its item to showStoryList.
                        when (item) {
                                is PageItem.SpacerPage -> presenter.view?.showContent()
                                is PageItem.EmptyPage -> presenter.view?.showToast(presenter.resources.getString(R.string.error_unknown))
                                is PageItem.CommentPage -> presenter.view?.showStoryList(item.item)
                        }
                } catch (error: Exception) {
                        presenter.view?.showToast(presenter.resources.getString(R.string.error_unknown))
                        presenter.logger.log(error)
                }
        }

        class InsertCommentModelCoroutine (
                private val presenter: StoryPresenter,
                private val storyId: Long
        ) {
                suspend operator fun invoke (): PageItem {
                        val action = presenter.repository.unfollow(storyId)
                        return presenter.mapper.map(
                                action = action,
                                order = presenter.sortOrder,
                                hasMiin = presenter.repository.hasMiin(),
                                isGuest = presenter.repository.isGuest()
                        )
                }
        }
}
