/*
 * Loads the first hashtag page. It shows loading, fetches the page from session with '#' prefixed
 * to the tag, and maps it through repository inside apiFactory.mainDispatcher. Each HashtagResult
 * then goes to the view, and Success also stores the follow relation. Any exception hides loading,
 * shows the unknown-error text and is logged.
 */
package app.hashtag2

import kotlinx.coroutines.withContext
import screen.ScreenInfo
import tw.welvivel.miin.R

internal suspend fun HashtagPresenter.getFirst(
    isRefresh: Boolean,
    hashtag: String,
    screenInfo: ScreenInfo
) {
    if (isRefresh) view?.hideLoading()
    view?.showLoading()
    try {
        val result = withContext(apiFactory.mainDispatcher) {
            repository.map(
                session.getHashtagPage("#$hashtag"),
                screenInfo
            )
        }
        // With no attached view the result is dropped and relation is not updated.
        view?.let { currentView ->
            if (result is HashtagResult.Empty) {
                currentView.showEmpty()
            } else if (result is HashtagResult.NotFound) {
                currentView.showEmpty()
            } else if (result is HashtagResult.Failure) {
                currentView.showError(resources.getStringById(R.string.error_unknown))
            } else if (result is HashtagResult.Success) {
                currentView.showHashtagHome(result.data)
                currentView.showItems(result.data.items)
                relation = result.data.relation
            }
        }
    } catch (ex: Exception) {
        view?.hideLoading()
        view?.showError(resources.getStringById(R.string.error_unknown))
        logger.onError(ex)
    }
}
