/*
 * Base type for notification rows: it wraps a view binding's root and requires a bind method for
 * each item.
 */
package notification.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.notification.base.NotificationItem

abstract class NotificationViewHolder(binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: NotificationItem)
}
