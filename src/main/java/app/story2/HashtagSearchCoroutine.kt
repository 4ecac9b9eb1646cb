/*
 * Waits delayMillis, then on the IO dispatcher translates the keyword as a title and maps it to a
 * loading page; a spacer shows content, hashtag pages show tag items, exceptions are logged, and a
 * null view skips display.
 */
package app.story2

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun StoryPresenter.searchHashtag(keyword: String) {
    delay(delayMillis)

    try {
        val status = withContext(dispatchers.ioDispatcher) {
            repository.translateTitle(keyword)
                .run { mapper.createLoadingPage(this) }
        }

        view
            ?.run {
                when (status) {
                    is PageItem.SpacerPage -> showContent()

                    is PageItem.Hashtag -> showTagItems(status.items)

                    else -> Unit
                }
            }
    } catch (exception: Exception) {
        logger.onError(exception)
    }
}
