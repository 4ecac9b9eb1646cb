/*
 * Waits delayMillis, then on the IO dispatcher translates the keyword as a URL and maps it to an
 * error page; a spacer shows content, mention pages show categories, exceptions are logged, and a
 * null view skips display.
 */
package app.story2

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun StoryPresenter.searchMention(keyword: String) {
    delay(delayMillis)

    try {
        val status =
            withContext(dispatchers.ioDispatcher) {
                repository.translateUrl(keyword)
                    .run { mapper.createErrorPage(this) }
            }

        view
            ?.run {
                when (status) {
                    is PageItem.SpacerPage -> showContent()

                    is PageItem.Mention -> showCategories(status.items)

                    else -> Unit
                }
            }
    } catch (exception: Exception) {
        logger.onError(exception)
    }
}
