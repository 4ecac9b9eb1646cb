/*
 * Supplies the DiffUtil callback that ListAdapter uses to compare notification setting models by
 * plain equality.
 */
package app.notificationsetting

import androidx.recyclerview.widget.DiffUtil
import notification.setting.NotificationSettingModel

object NotificationItemDiff {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NotificationSettingModel>() {
        // Identity uses full equality, so an edited setting counts as a removed item plus an
        // inserted one, not an in-place change.
        override fun areItemsTheSame(oldItem: NotificationSettingModel, newItem: NotificationSettingModel) = oldItem == newItem
        override fun areContentsTheSame(oldItem: NotificationSettingModel, newItem: NotificationSettingModel) = oldItem == newItem
    }

}
