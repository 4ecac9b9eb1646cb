/*
 * Renders each notification setting as a row in a ListAdapter and sends row clicks to a
 * NotificationSettingListener. Items are diffed through NotificationItemDiff, and all views are
 * created as NotificationSettingViewHolder.
 */
package app.notificationsetting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import itembinding.NotificationSettingViewHolderBinding
import notification.setting.NotificationSettingModel
import notification.setting.NotificationType
import tw.welvivel.miin.R

class NotificationSettingAdapter(val controller: NotificationSettingListener) :
    ListAdapter<NotificationSettingModel, RecyclerView.ViewHolder>(NotificationItemDiff.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = NotificationSettingViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationSettingViewHolder(binding, controller)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates
        // NotificationSettingViewHolder.
        val vh = holder as NotificationSettingViewHolder
        val model = getItem(position)

        // The description text is shown only on the row whose type is NotificationType.All.
        vh.binding.tvDescription.isVisible = model.type == NotificationType.All
        vh.binding.tvSettingType.text = vh.binding.tvSettingType.context.getString(model.type.labelRes)

        // The label colour depends only on enabled: blue90 when enabled, gray10 otherwise.
        vh.binding.tvSettingType.setTextColor(
            if (model.enabled) ResourcesCompat.getColor(vh.binding.tvSettingType.resources, R.color.blue90, null)
            else ResourcesCompat.getColor(vh.binding.tvSettingType.resources, R.color.gray10, null)
        )
        // The check mark needs both flags, so enabled=true with pushActive=false still shows
        // ic_unchecked.
        vh.binding.ivChecked.setImageResource(
            if (model.enabled && model.pushActive) R.drawable.ic_checked else R.drawable.ic_unchecked
        )

        // The listener captures the model bound at this moment, so a click reports the state the
        // row showed, and the receiver derives the new value from that.
        vh.binding.root.setOnClickListener {
            vh.controller.onSettingToggled(model)
        }
    }
}
