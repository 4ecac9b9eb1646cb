/*
 * The list is either loading or a success that holds the accumulated items.
 */
package app.following.list

sealed class ListState {
    data object Loading : ListState()

    data class Success(val list: List<FollowingItem>) : ListState()
}
