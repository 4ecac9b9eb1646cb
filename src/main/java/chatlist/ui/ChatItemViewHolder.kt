/*
 * Fills a chat list row from a SuggestModel: the avatar, the nickname, the @username and the
 * golden badge mark. A tap on the row goes to the controller's openProfile.
 */
package chatlist.ui

import android.view.View
import app.chatlist.ChatRoomItem
import app.chatlist.SuggestModel
import app.model2.BadgeType
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import tw.welvivel.miin.R
import app.ui.bindings.DetailItemBinding

class ChatItemViewHolder(
    private val binding: DetailItemBinding,
    private val controller: ChatListContract
) :
    BaseChatViewHolder(binding) {
    override fun bind(model: ChatRoomItem) {
        // Any other ChatRoomItem leaves the row's views unchanged, so whatever an earlier bind set
        // stays in place.
        if (model is SuggestModel) {
            when {
                // A blank URL, whether empty or whitespace only, shows the bundled placeholder
                // drawable instead of a network load.
                model.avatarUrl.isBlank() -> {
                    binding.ivAvatar.loadResourceImage(
                        R.drawable.ic_placeholder_avatar,
                        ImageScaleType.CENTER_CROPPED
                    )
                }
                else -> {
                    binding.ivAvatar.loadUrlWithPlaceholders(model.avatarUrl, scaleType = ImageScaleType.CENTER_CROPPED)
                }
            }
            binding.title.text = model.nickName
            binding.subtitle.text = "@${model.userName}"
            // Only the Golden badge shows the mark; any other value uses GONE, so the mark takes
            // no layout space.
            binding.ivGoldenV.visibility = if (model.badge == BadgeType.Golden) {
                View.VISIBLE
            } else View.GONE

            binding.root.setOnClickListener {
                controller.openProfile(model)
            }
        }
    }
}
