/*
 * Renders a group of users inside one row. Each user in the result list gets its own inflated user
 * item, which is filled the same way as a single user row and appended to the container in list
 * order. Tapping any entry reports that user's id through the controller.
 */
package search.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.mapper.ContentItem
import app.model2.BadgeType
import app.ui.listeners.BindingViewHolder
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import tw.welvivel.miin.R
import welvirex.FrameLinearBinding
import welvirex.ItemUserBinding
import util.AppUtils

class UserListViewHolder(private val binding: FrameLinearBinding,
val controller: SearchView2,): BindingViewHolder<Any?>(binding){
    companion object {
        const val VIEW_TYPE = 0

    }
    override fun bind(data: Any?) {
        val item = data as ContentItem?
        if(item is ContentItem.UsersResult){
            val binding = binding as FrameLinearBinding
            // Clearing first matters because holders are recycled; without it, a rebound row would
            // keep the previous result's users and append the new ones after them.
            binding.content.removeAllViews()
            item.list.forEachIndexed { index, user ->
                var itemBinding = ItemUserBinding.inflate(LayoutInflater.from(binding.content.context),
                    binding.content,
                    false)

                if (index < item.list.size) {
                    val layoutParams = itemBinding.root.layoutParams as LinearLayout.LayoutParams
                    // Adds a 20 dp end margin, converted to pixels, after the entry.
                    layoutParams.marginEnd = AppUtils.dpToPixels(20)
                    itemBinding.root.layoutParams = layoutParams
                }
                itemBinding?.let{
                    it.tvNickName.text = user.nickName
                    it.tvUserName.text = "@" + user.userName
                    it.ivGoldenV.visibility = if(user.badge == BadgeType.Golden) View.VISIBLE else View.GONE
                    it.root.setOnClickListener { controller.onFollowClick(user.id) }
                    if (!user.avatarUrl.isBlank()) {
                        it.ivAvatar.loadUrlWithPlaceholders(
                            user.avatarUrl,
                            placeholder = R.drawable.ic_placeholder_avatar,
                            scaleType = ImageScaleType.CENTER_CROPPED)
                    }else{
                        it.ivAvatar.loadResourceImage(
                            resId = R.drawable.ic_placeholder_avatar,
                            scaleType = ImageScaleType.CENTER_CROPPED)
                    }
                    binding.content.addView(it.root)
                }
            }

        }

    }

}
