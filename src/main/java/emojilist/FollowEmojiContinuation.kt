/*
 * Follows a user and, for each emitted relation, republishes the list with that user's relation
 * updated; followLock stops follow calls from running concurrently.
 */
package emojilist

import app.model2.FollowRelation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.withLock

internal suspend fun EmojiListViewModel.follow(id: Long) = followLock.withLock {
    dataSource.followHost(id)
        .map { FollowRelation.fromValue(it.relation) }
        .catch { handleError(it) }
        .collectLatest { relation ->
            uiStateFlow.value =
                EmojiListState.Success(list = currentUsers().map {
                    // Only entries with the matching userId are copied with the new relation.
                    if (it.userId == id) it.copy(relation = relation) else it
                })
        }
}
