/*
 * Checks on the IO dispatcher whether the id is followed and, if so, shows a search result with
 * relation None. A NotLoginException shows content. Any other exception sets the tab index to an
 * error string.
 */
package app.story2

import app.dto.StoryRelation
import kotlinx.coroutines.withContext
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R

internal suspend fun StoryPresenter.unfollow(id: Long) {
    try {
        val following = withContext(dispatchers.ioDispatcher) {
            repository.isFollowing(id)
        }
        if (following) {
            view?.showStorySearchResult(id, StoryRelation.None)
        }
    } catch (e: NotLoginException) {
        view?.showContent()
    } catch (e: Exception) {
        view?.setTabIndex(R.string.error_unknown)
    }
}
