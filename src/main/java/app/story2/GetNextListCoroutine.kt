/*
 * Fetches the next page of each list whose cursor is given and not at its end, on the IO
 * dispatcher, then passes the results to the view on the main dispatcher. Lists that are absent or
 * already ended reach the view as null. Any exception sends the unknown-error string to the view
 * through setTabIndex.
 */
package app.story2

import app.model2.FeedNext
import app.model2.HashtagNext
import app.model2.NerNext
import app.model2.SearchNext
import app.model2.UserNext
import kotlinx.coroutines.withContext
import tw.welvivel.miin.R

class GetNextListCoroutine(
        private val presenter: StoryPresenter,
        private val feedNext: FeedNext?,
        private val userNext: UserNext?,
        private val hashtagNext: HashtagNext?,
        private val searchNext: SearchNext?,
        private val nerNext: NerNext?) {

    suspend fun run() {
        try {
            withContext(presenter.dispatchers.ioDispatcher) {
                // apply lets the load calls below reach repository methods without qualifying
                // them.
                presenter.repository.apply {
                    val feed = feedNext?.takeIf { !it.isEnd }?.let { loadFeed(it) }
                    val user = userNext?.takeIf { !it.isEnd }?.let { loadUsers(it) }
                    val hashtag = hashtagNext?.takeIf { !it.isEnd }?.let { loadHashtagPage(it) }
                    val search = searchNext?.takeIf { !it.isEnd }?.let { searchStories(it) }
                    // The ner page is fetched but not passed to the view.
                    nerNext?.takeIf { !it.isEnd }?.let { loadNer(it) }
                    // showSettings takes search before hashtag, which differs from the order the
                    // pages are loaded above.
                    withContext(presenter.dispatchers.mainDispatcher) { presenter.view?.showSettings(feed, user, search, hashtag) }
                }
            }
        } catch (e: Exception) {
            presenter.view?.setTabIndex(R.string.error_unknown)
        }
    }
}
