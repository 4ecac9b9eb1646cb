/*
 * Supplies the DiffUtil callback the adapter uses. Both checks use equals, so an item whose
 * content changes counts as a different item and is animated as a removal plus an insertion, not
 * an in-place update.
 */
package notification.ui

import androidx.recyclerview.widget.DiffUtil
import app.notification.base.NotificationItem

class NotificationDiff {
    companion object {
        val diffCallback = NotificationItemCallback()
    }

    class NotificationItemCallback : DiffUtil.ItemCallback<NotificationItem>() {
        override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
            return oldItem == newItem
        }
    }
}
