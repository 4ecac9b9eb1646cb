/*
 * Renders a single user search result row: the nickname, the user name prefixed with @, a golden
 * badge icon shown only for the Golden badge type, and the avatar. Tapping the row passes the
 * user's id to the controller's onFollowClick.
 */
package search.ui

import android.view.View
import app.mapper.ContentItem
import app.model2.BadgeType
import app.ui.listeners.BindingViewHolder
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import tw.welvivel.miin.R
import welvirex.ItemUserBinding

internal class UserItemViewHolder(private val binding: ItemUserBinding,
                                  val controller: SearchView2,
): BindingViewHolder<Any?>(binding){

    companion object {
        const val VIEW_TYPE = 0

    }

    override fun bind(data: Any?) {
        // Null, or any ContentItem other than a user result, leaves the row unchanged.
        val item = data as ContentItem?
        if(item is ContentItem.UserResult){
            val binding = binding as ItemUserBinding
            binding.tvNickName.text = item.nickName
            binding.tvUserName.text = "@" + item.userName
            binding.ivGoldenV.visibility = if(item.badge == BadgeType.Golden) View.VISIBLE else View.GONE
            binding.root.setOnClickListener { controller.onFollowClick(item.id) }
            // A blank URL, including one made only of whitespace, skips the URL load and shows the
            // placeholder drawable directly.
            if (!item.avatarUrl.isBlank()) {
                binding.ivAvatar.loadUrlWithPlaceholders(
                    item.avatarUrl,
                    placeholder = R.drawable.ic_placeholder_avatar,
                    scaleType = ImageScaleType.CENTER_CROPPED)
            }else{
                binding.ivAvatar.loadResourceImage(
                    resId = R.drawable.ic_placeholder_avatar,
                    scaleType = ImageScaleType.CENTER_CROPPED)
            }

        }


    }


}
