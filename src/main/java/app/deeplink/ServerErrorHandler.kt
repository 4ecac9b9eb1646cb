/*
 * Picks the view's reaction to a server error from the repository's hasPendingLink answer, read on
 * the main dispatcher: true dismisses the view, false shows the unknown-error string.
 */
package app.deeplink

import kotlinx.coroutines.withContext
import tw.welvivel.miin.R

class ServerErrorHandler(
    private val presenter: HomePresenter
) {
    suspend fun onServerError() {
        try {
            val offline = withContext(presenter.dispatchers.mainDispatcher) {
                presenter.repository.hasPendingLink()
            }
            presenter.view?.let {
                if (offline) {
                    it.dismiss()
                } else {
                    it.showMessage2(presenter.resources.getStringById(R.string.error_unknown))
                }
            }
        } catch (e: Exception) {
            presenter.view?.showMessage2(presenter.resources.getStringById(R.string.error_unknown))
            presenter.logger.onError(e)
        }
    }
}
