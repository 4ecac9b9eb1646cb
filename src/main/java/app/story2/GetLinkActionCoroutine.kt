/*
 * Resolves a URL into a destination that the view opens. The repository's deep-link lookup and the
 * parser both run on the IO dispatcher, and any exception goes to the presenter's logger.
 */
package app.story2

import android.net.Uri
import kotlinx.coroutines.withContext

class GetLinkActionCoroutine(
        private val url: String,
        private val presenter: StoryPresenter
) {

    suspend fun run() {
        try {
            val uri = Uri.parse(url)
            // A URL without a path ends the call silently, with nothing opened or logged.
            val path = uri.path ?: return

            val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }

            val link = withContext(presenter.dispatchers.ioDispatcher) {
                presenter.parser.parse(presenter.repository.parseDeepLink(path, params)!!)
            }
            presenter.view?.openDestination(link)
        } catch (e: Exception) {
            presenter.logger.onError(e)
        }
    }
}
