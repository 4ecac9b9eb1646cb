/*
 * Follows a story on the IO dispatcher, then reports the result to the presenter's view; while the
 * view is null, every outcome is dropped without notice.
 */
package app.story2

import kotlinx.coroutines.withContext
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R

class StoryFollowCoroutine(
    private val presenter: StoryPresenter,
    private val storyId: Long
) {

    suspend fun run() {
        try {
            val it = withContext(
                presenter
                    .dispatchers
                    .io()
            ) {
                presenter.repository.follow(
                    storyId
                )
            }
            presenter.view?.showStoryDetail(
                storyId,
                it
            )
        } catch (noLoginException: NotLoginException) {
            presenter.view?.showContent()
        } catch (throwable: Exception) {
            presenter.view?.setTabIndex(
                R.string.error_unknown
            )
        }
    }
}
