/*
 * Fills a user row from a user item with its names, a golden badge marker and an avatar, and makes
 * the whole row open that user's profile when tapped.
 */
package usersearch.ui

import androidx.core.view.isVisible
import databinding.UserViewHolderBinding
import app.ui.listeners.BindingViewHolder
import app.model2.BadgeType
import tw.welvivel.miin.R
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.usersearch.base.SearchItem

class UserViewHolder(
    private val binding: UserViewHolderBinding,
    private val controller: UserSearchListener,
) : BindingViewHolder<Any?>(binding){

    companion object {
        const val ZERO = 0
    }

     override fun bind(itemData: Any?) {
        (itemData as SearchItem).let {
            if(it is SearchItem.UserItem){
                with(binding){
                    tvNickName.text = it.nickName
                    tvUserName.text = "@${it.userName}"
                    ivGoldenV.isVisible = it.badge == BadgeType.Golden
                    // The listener is replaced on each bind, so a recycled row opens the profile
                    // of its current user.
                    root.setOnClickListener { _ ->
                        controller.openUserProfile(it.userId)
                    }
                    // A blank URL, whether empty or only spaces, skips the URL loader and shows
                    // the placeholder drawable directly.
                    if(it.avatarUrl.isBlank()){
                        ivAvatar.loadResourceImage(R.drawable.ic_placeholder_avatar, ImageScaleType.CENTER_CROPPED)
                    }else{
                        ivAvatar.loadUrlWithPlaceholders(
                            url = it.avatarUrl,
                            placeholder = R.drawable.ic_placeholder_avatar,
                            scaleType = ImageScaleType.CENTER_CROPPED)
                    }
                }
            }
        }
    }
}
