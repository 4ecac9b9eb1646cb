/*
 * Reloads one share chat detail by message id, maps it with the region request and shows it on the
 * attached view, in the same order of clearing, resetting, branching and falling back as
 * ViewCreatedLoader.
 */
package app.sharedetail

import kotlinx.coroutines.withContext
import screen.ScreenInfo
import tw.welvivel.miin.R

class ViewCreatedReloader(
    private val presenter: PostPresenter,
    private val latestMsgId: Long,
    private val regionRequest: ScreenInfo,
) {
    suspend fun reload() {
        // Clearing the message before the request keeps a stale message from staying up while the
        // detail loads.
        presenter.view?.showMessage("")
        try {
            val result =
                withContext(presenter.dispatchers.mainDispatcher) {
                    presenter.mapper.mapDetail(
                        presenter.api.getShareChatDetail(latestMsgId),
                        regionRequest,
                    )
                }
            presenter.view?.run {
                showEmptyState()
                when (result) {
                    is Result.Empty -> {
                        showLoading()
                    }
                    is Result.Loading -> {
                        showToast(presenter.resUtils.getStringById(R.string.error_unknown))
                    }
                    is Result.Success -> {
                        val d = result.data
                        showDetail(d)
                    }
                }
            }
        } catch (error: Exception) {
            // A failed fetch or mapping leaves the view in its empty state with a generic error
            // toast, and the error is then logged.
            presenter.view?.run {
                showEmptyState()
                showToast(presenter.resUtils.getStringById(R.string.error_unknown))
            }
            presenter.logger.onError(error)
        }
    }
}
