/*
 * Callbacks a blocked-user row uses to pass taps back to its host.
 */
package app.clicks

import app.blockeduser.BlockedUserItem

interface BlockedUserController {
    fun showUnblockDialog(item: BlockedUserItem)
    fun unblockUser(item: BlockedUserItem)
}
