/*
 * Fetches the me info for a screen request, maps it together with that request and shows it on the
 * attached view, clearing the message line first.
 */
package app.sharedetail

import kotlinx.coroutines.withContext
import screen.ScreenInfo
import tw.welvivel.miin.R

class ViewCreatedLoader(private val presenter: PostPresenter, private val request: ScreenInfo) {
    suspend fun load() {
        presenter.view?.showMessage("")
        try {
            val result =
                withContext(presenter.dispatchers.mainDispatcher) {
                    presenter.mapper.mapMeInfo(presenter.api.getMeInfo(), request)
                }
            presenter.view?.run {
                // showEmptyState runs before every branch and again on failure, so each outcome
                // starts from the same view state.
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
                        showMeInfo(d)
                    }
                }
            }
        } catch (error: Exception) {
            // On any exception the view is still reset and gets a generic error toast before the
            // error is logged.
            presenter.view?.run {
                showEmptyState()
                showToast(presenter.resUtils.getStringById(R.string.error_unknown))
            }
            presenter.logger.onError(error)
        }
    }
}
