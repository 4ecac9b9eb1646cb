/*
 * Holds a setting row's view binding together with the listener that receives that row's clicks.
 */
package app.notificationsetting

import androidx.recyclerview.widget.RecyclerView
import itembinding.NotificationSettingViewHolderBinding

class NotificationSettingViewHolder(
    val binding: NotificationSettingViewHolderBinding,
    val controller: NotificationSettingListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
