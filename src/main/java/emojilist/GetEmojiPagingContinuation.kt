/*
 * Loads the next page of the emoji list and appends it to the shown users; actionLock serializes
 * loads so meta and the list change in order.
 */
package emojilist

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.withLock

internal suspend fun EmojiListViewModel.getEmojiPaging(refresh: Boolean) = actionLock.withLock {
    if (refresh) {
        // Clearing meta makes the request use an empty cursor, so it starts from the first page.
        meta = null
        uiStateFlow.value = EmojiListState.Loading
    }
    // Nothing more to load once the last page has been reached
    meta?.takeIf { it.isEnd }?.also {
        return@withLock
    }
    source.getEmojiList(userId, emojiType.id, meta?.cursor ?: "")
        .map { config.map(it) }
        .catch { handleError(it) }
        .collectLatest { pair ->
            meta = pair.first
            uiStateFlow.value =
                EmojiListState.Success(list = currentUsers() + pair.second)
        }
}
