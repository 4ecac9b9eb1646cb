/*
 * Unfollows a hashtag through the session, then shows the returned relation on the view and caches
 * it in the presenter. Cancellation is rethrown so the surrounding coroutine still stops; other
 * exceptions are printed and not rethrown.
 */
package app.hashtag2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class UnFollowCoroutine(
    private val presenter: HashtagPresenter,
    private val hashtag: String,
) {
    suspend operator fun invoke() {
        try {
            val relation = withContext(presenter.apiFactory.mainDispatcher) {
                UnFollowRelationCoroutine(presenter,hashtag).invoke()
            }

            presenter.view?.showFollowState(relation)

            presenter.relation = relation
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class UnFollowRelationCoroutine(
        private val presenter: HashtagPresenter,
        private val hashtag: String,
    ) {
        /**
         * For example, "#news" is sent as "news", and a tag without "#" is sent unchanged.
         */
        suspend operator fun invoke() =
            presenter.session.unfollowHashtag(hashtag.removePrefix("#"))
    }
}
