/*
 * Callbacks a following-list row uses to report hashtag, user and remove-follower taps.
 */
package following

interface FollowingActions {
    fun onHashtagClick(hashtag: String)
    fun onUserClick(userId: Long)
    fun onRemoveFollowerClick(userId: Long)
}
