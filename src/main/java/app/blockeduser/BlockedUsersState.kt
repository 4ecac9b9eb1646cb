/*
 * Screen state for the blocked-users list: none, loaded rows or failure.
 */
package app.blockeduser

sealed class BlockedUsersState {
    data object None : BlockedUsersState()
    data class Success(val list: List<BlockedUserItem>) : BlockedUsersState()
    data object Failure : BlockedUsersState()
}
