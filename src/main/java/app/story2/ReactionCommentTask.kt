package app.story2

import kotlinx.coroutines.withContext
import tw.welvivel.miin.R

class ReactionCommentTask(
    private val presenter: StoryPresenter,
    private val commentId: Long,
    private val isAdd: Boolean
) {
    class ReactionSuccessTask(
        private val presenter: StoryPresenter,
        private val commentId: Long,
        private val isAdd: Boolean
    ) {
        suspend operator fun invoke(): Boolean = presenter.repository.setLiked(commentId, isAdd)
    }

    suspend operator fun invoke() {
        try {
            withContext(presenter.dispatchers.ioDispatcher) {
                ReactionSuccessTask(presenter, commentId, isAdd).invoke()
            }
            // The repository's Boolean result is ignored, and only a thrown exception skips this
            // update of the comment's like state.
            presenter.view?.setLiked(commentId, isAdd)
        } catch (e: Exception) {
            // This passes a string resource id, and unlike the comment tasks it neither logs nor
            // resets isBusy.
            presenter.view?.setTabIndex(R.string.error_unknown)
        }
    }
}
