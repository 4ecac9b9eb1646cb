package emojilist

import k.collectFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.withLock

/**
 * actionLock keeps two page loads from reading the same cursor.
 */
internal suspend fun EmojiListViewModel.getEmojiPaging(refresh: Boolean) = actionLock.withLock {
    if (refresh) {
        // Clearing the meta restarts paging from an empty cursor.
        user = null
        emojiListStateFlow.value = EmojiListState.Loading
    }
    // Nothing more to load once the last page has been reached
    user?.takeIf { it.isEnd }?.also {
        return@withLock
    }
    source.saveComment(userId, type.id, user?.cursor ?: "")
        .map { config.map(it) }
        .catch { handleError(it) }
        .collectFlow { pair ->
            user = pair.first
            // Each page is appended to the users already shown.
            emojiListStateFlow.value =
                EmojiListState.Data(list = currentUsers() + pair.second)
        }
}
