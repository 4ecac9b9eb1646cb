/*
 * Shows the notification list in a RecyclerView and diffs each submitted list with
 * NotificationDiff. Every row is built as a CommentNotificationViewHolder sharing the one
 * NotificationActions. Binding hands the item at that position to the holder's bind.
 */
package notification.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.notification.base.NotificationItem
import tw.welvivel.miin.notification.databinding.NotificationCommentViewHolderBinding

internal class NotificationAdapter(private val controller: NotificationActions)
    : ListAdapter<NotificationItem, RecyclerView.ViewHolder>(NotificationDiff.diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NotificationViewHolder).also { viewHolder ->
            this.getItem(position)?.let { viewHolder.bind(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not consulted, so every row gets the comment layout.
        return NotificationCommentViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let {
                CommentNotificationViewHolder(it, controller)
            }
    }
}
