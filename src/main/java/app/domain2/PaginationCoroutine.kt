/*
 * Loads one further profile page at a given cursor using the presenter's repository, mapper,
 * dispatchers and view, then appends the mapped items. Failures show a generic error and go to the
 * presenter's logger, and the presenter's paginating flag is reset afterwards.
 */
package app.domain2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import screen.ScreenInfo
import tw.welvivel.miin.R

class PaginationCoroutine(
    private val presenter: ProfilePresenterImpl,
    private val cursor: Long,
    private val screenInfo: ScreenInfo
) {

    suspend fun loadPage(){
        try {
            val model = withContext(presenter.dispatchers.mainDispatcher) {
                presenter.mapper.map(presenter.repository.fetchPage(cursor),screenInfo)
            }
            presenter.view?.apply {
                when (model) {
                    is Resource.Loading -> showLoading()
                    is Resource.Empty -> {}
                    is Resource.Failure -> {
                        showError(presenter.stringProvider.getStringById(R.string.error_unknown))
                    }
                    is Resource.Success -> {
                        appendItems(model.data.items)
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops normally instead of being reported
            // as an error.
            if (e is CancellationException) throw e
            presenter.view?.apply {
                appendItems(emptyList())
                showError(presenter.stringProvider.getStringById(R.string.error_unknown))
            }
            presenter.logger.onError(e)
        } finally {
            // Runs on every exit, including cancellation and rethrown exceptions.
            presenter.paginating.set(false)
        }
    }
}
