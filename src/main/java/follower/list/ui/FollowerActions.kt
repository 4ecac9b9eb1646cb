/*
 * Callbacks a follower row raises, each keyed by the user's id.
 */
package follower.list.ui

internal interface FollowerActions {
    fun onApprove(userId: Long)

    fun onReject(userId: Long)

    fun onRemove(userId: Long)

    fun onItemClick(userId: Long)
}
