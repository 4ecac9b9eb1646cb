/*
 * Extension on the explore view model that sends an unfollow request, rewrites the cached item
 * list to show the change and publishes the new list as state.
 */
package app.channel.explore

import androidx.lifecycle.viewModelScope
import app.channel.explore.ChannelExploreViewModel.ChannelState
import app.channel.explore.ChannelExploreViewModel.FollowState
import app.model2.FollowRelation as Relation
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

// Unfollows the user, marks them as not followed in the list and reports the outcome as a follow event.
internal fun ChannelExploreViewModel.unfollow(userId: Long) {
    viewModelScope.launch {
        // Holding loadMutex until the flow completes keeps this rewrite of models from
        // interleaving with other code that holds the same lock.
        loadMutex.withLock {
            channelRepository.unfollowHost(userId)
                .map {
                    // Only UserItem entries with a matching userId are replaced; every other entry
                    // passes through unchanged.
                    models = models.map { item ->
                        if (item is UserItem && item.userId == userId) item.copy(relation = Relation.None) else item
                    }
                    mutableState.value = ChannelState.Result(models)
                }
                .catch { ex ->
                    mutableFollowEvents.emit(FollowState.Error(ex))
                }
                .collect {
                    // Runs once for each value the repository flow emits, after state has been
                    // updated.
                    mutableFollowEvents.emit(FollowState.Unfollowed)
                }
        }
    }
}
