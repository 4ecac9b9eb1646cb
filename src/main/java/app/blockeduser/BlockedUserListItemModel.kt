/*
 * Holds the fields shown for each row of the blocked-users list.
 */
package app.blockeduser

data class BlockedUserItem(
    val userId: Long,
    val nickname: String,
    val username: String,
    val userAvatar: String?,
)
