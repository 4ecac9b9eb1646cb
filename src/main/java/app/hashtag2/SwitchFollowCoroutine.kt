/*
 * Handles a follow tap using the presenter's cached relation. When it is already Following, the
 * view only shows a message with the hashtag. Otherwise the session follows the tag without its
 * leading "#", and the returned relation is shown and then cached. Exceptions are printed and not
 * rethrown.
 */
package app.hashtag2

import app.model2.FollowRelation
import kotlinx.coroutines.withContext

class SwitchFollowCoroutine(
    private val presenter: HashtagPresenter,
    private val hashtag: String,
) {
    suspend operator fun invoke() {
        try {
            if (presenter.relation == FollowRelation.Following) {
                presenter.view?.showMessage(hashtag)
            } else {
                val relation = withContext(presenter.apiFactory.mainDispatcher) {
                    SwitchFollowRelationCoroutine(presenter, hashtag).invoke()
                }

                presenter.view?.showRelation(relation)

                presenter.relation = relation
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class SwitchFollowRelationCoroutine(
        private val presenter: HashtagPresenter,
        private val hashtag: String,
    ) {
        suspend operator fun invoke() =
            presenter.session.followHashtag(hashtag.removePrefix("#"))
    }
}
