/*
 * Loads the next page of a hashtag and passes the outcome to the presenter's view. The repository
 * maps the session's next page for the screen size, and the result type picks the view call. Any
 * exception clears the list, shows an unknown error and is reported to the logger.
 */
package app.hashtag2

import kotlinx.coroutines.withContext
import screen.ScreenInfo
import tw.welvivel.miin.R

class OnPaginatingCoroutine(
    private val presenter: HashtagPresenter,
    private val hashtag: String,
    private val screenInfo: ScreenInfo,
) {
    /**
     * 取得話題內容
     */
    suspend operator fun invoke() {
        try {
            val hashtagModel = withContext(presenter.apiFactory.mainDispatcher) {
                ModelLoadCoroutine(presenter, hashtag, screenInfo).invoke()
            }
            // 將內容顯示到畫面上
            presenter.view?.apply {
                // NotFound leaves the view untouched, Empty and Failure show their own states, and
                // Success appends the page's items.
                when (hashtagModel) {
                    // 沒有內容
                    is HashtagResult.Empty -> showEmpty()
                    is HashtagResult.NotFound -> return@apply
                    is HashtagResult.Failure -> {
                        showError(presenter.resources.getStringById(R.string.error_unknown))
                    }
                    is HashtagResult.Success -> {
                        addItems(hashtagModel.data.items)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            presenter.view?.apply {
                addItems(emptyList())
                showError(presenter.resources.getStringById(R.string.error_unknown))
            }
            presenter.logger.onError(e)
        } finally {
            // Runs on every path, so the presenter is free for the next page request.
            presenter.loading.set(false)
        }
    }

    private class ModelLoadCoroutine(
        private val presenter: HashtagPresenter,
        private val hashtag: String,
        private val screenInfo: ScreenInfo,
    ) {
        suspend operator fun invoke() =
            presenter.repository.map(presenter.session.getHashtagNext(hashtag), screenInfo)
    }

}
