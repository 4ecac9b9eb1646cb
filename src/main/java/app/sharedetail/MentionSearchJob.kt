/*
 * Looks up users matching a mention query after the same debounce pause, maps them through the
 * presenter's mapper and shows them on the attached view, logging failures.
 */
package app.sharedetail

import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay

class MentionSearchJob(private val presenter: PostPresenter, private val query: String) {
    suspend fun search() {
        delay(presenter.debounceMillis)
        try {
            val result =
                withContext(presenter.dispatchers.mainDispatcher) {
                    presenter.mapper.mapUsers(presenter.api.getShareChatUserList(query))
                }
            // With no view attached the result is dropped, and results other than Empty or Success
            // change nothing.
            presenter.view?.run {
                when (result) {
                    is Result.Empty -> {
                        showLoading()
                    }
                    is Result.Success -> {
                        val d = result.data
                        showUsers(d)
                    }
                    else -> {}
                }
            }
        } catch (error: Exception) {
            presenter.logger.onError(error)
        }
    }
}
