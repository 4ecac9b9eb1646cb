/*
 * Looks up hashtags matching one tag after a debounce pause, maps the API list through the
 * presenter's mapper and shows the matches on the attached view, logging failures.
 */
package app.sharedetail

import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay

class HashtagSearchJob(private val presenter: PostPresenter, private val tag: String) {
    suspend fun search() {
        // The pause sits outside the try, so cancelling the coroutine during it ends the job
        // before any request is made.
        delay(presenter.debounceMillis)
        try {
            val result =
                withContext(presenter.dispatchers.mainDispatcher) {
                    presenter.mapper.mapHashtags(presenter.api.getShareChatSearchList(tag))
                }
            presenter.view?.run {
                when (result) {
                    is Result.Empty -> {
                        showLoading()
                    }
                    is Result.Success -> {
                        val d = result.data
                        showHashtags(d)
                    }
                    else -> {}
                }
            }
        } catch (error: Exception) {
            presenter.logger.onError(error)
        }
    }
}
