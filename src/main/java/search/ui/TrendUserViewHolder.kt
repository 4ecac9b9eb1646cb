/*
 * Binds one trend-user card. It sizes the card from the height supplied by the adapter, loads a
 * circular avatar or a placeholder, fills in the nickname and username, and reports taps to the
 * controller as follow clicks.
 */
package search.ui

import databinding.ItemTrendUserViewHolderBinding
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.mapper.SearchResultItem
import tw.welvivel.miin.R

class TrendUserViewHolder(
        private val binding: ItemTrendUserViewHolderBinding,
        private val position: Int,
        val controller: ExploreCallbacks)
    : BaseUserViewHolder(binding) {

    override fun bind(user: SearchResultItem.UserListItem.UserInfo) {
        with(binding) {
            // position holds the measured height of the default item; the card keeps a 2:3 ratio
            val cardWidth = position * 2 / 3
            val cardHeight = position
            val params = root.layoutParams

            // A height of 0 or less leaves the layout params from the inflated XML unchanged.
            if (position > 0){
                params.width = cardWidth
                params.height = cardHeight
            }

            // Blank URLs, including whitespace-only ones, show the drawable placeholder instead of
            // loading an image from a URL.
            if (user.userAvatarUrl.isBlank()) {
                ivAvatar.loadResourceImage(R.drawable.ic_placeholder_avatar, ImageScaleType.CIRCLE_CROP)
            } else {
                ivAvatar.loadUrlWithPlaceholders(url = user.userAvatarUrl, scaleType = ImageScaleType.CIRCLE_CROP)
            }

            tvNickName.text = user.userNickName
            tvUserName.text = user.userName

            binding.root.setOnClickListener {
                // A tap anywhere on the card calls onFollowClick with this user's id.
                controller.onFollowClick(user.userId)
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
