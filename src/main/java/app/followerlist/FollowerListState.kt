/*
 * Screen state for the follower list: either loading or loaded.
 */
package app.followerlist

sealed class FollowerListState {
    data class Loaded(val followers: List<FollowerModel>) : FollowerListState()
    data object Loading : FollowerListState()
}
