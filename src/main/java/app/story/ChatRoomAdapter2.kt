/*
 * Shows selectable chat room rows and a paging row, and diffs submitted lists with
 * ChatRoomDiffUtil. Each item's type picks the row kind. Chat rows use a hand-assembled
 * ShareSearchViewHolderBinding wrapped in a ControllerViewHolder that carries the controller.
 * Binding fills in the avatar, nickname, @username, golden badge and check mark, and wires clicks
 * to a CheckToggleClickListener built from the item, binding and holder.
 */
package app.story

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShareSearchViewHolderBinding
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.story2.ChatListItem
import app.story2.ChatRoomViewType
import app.model2.BadgeType
import app.ui.binding4.PaginationItemBinding
import com.google.android.material.imageview.ShapeableImageView
import tw.welvivel.miin.R

class ChatRoomAdapter2(private val controller: CommentActionListener) : ListAdapter<ChatListItem, RecyclerView.ViewHolder>(ChatRoomDiffUtil.callback) {

    /**
     * The item's type is returned as the view type and matched against ChatRoomViewType ordinals
     * in onCreateViewHolder, so those two numberings must agree.
     */
    override fun getItemViewType(position: Int): Int {
        // a null item is treated as a chat room
        return getItem(position)?.type ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // The binding is built by hand from the inflated ConstraintLayout root. Each child is
            // found by id, and a missing one throws when the holder is created rather than at bind
            // time.
            ChatRoomViewType.ChatRoomView.ordinal -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(
                    R.layout.share_search_view_holder,
                    parent, false
                ) as androidx.constraintlayout.widget.ConstraintLayout

                // Fails the same way generated bindings do when a child view is missing
                fun <T : View> requireView(id: Int): T = view.findViewById<T>(id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )

                // Arguments must follow the binding constructor's order: root, divider, avatar,
                // check, golden badge, nickname, then user id.
                val binding = ShareSearchViewHolderBinding(
                    view,
                    requireView<View>(R.id.divider),
                    requireView<ShapeableImageView>(R.id.ivAvatar),
                    requireView<ImageView>(R.id.ivCheck),
                    requireView<ImageView>(R.id.ivGoldenV),
                    requireView<TextView>(R.id.tvNickName),
                    requireView<TextView>(R.id.tvUserId)
                )
                return ControllerViewHolder(binding, controller)
            }
            ChatRoomViewType.PagingView.ordinal -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = PaginationItemBinding.inflate(inflater, parent)
                return PagingViewHolder(binding)
            }
        }
        // A view type equal to neither ordinal falls through to this exception.
        throw Exception("Unknown ChatroomViewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Paging holders have nothing to bind. Chat holders are filled in only when the item at
        // the position is a ChatModel.
        if (holder is ControllerViewHolder) {
            getItem(position).let { item: ChatListItem ->
                if (item is ChatListItem.ChatModel) {
                    holder.binding.also { binding ->
                        // a blank avatar url falls back to the placeholder image
                        if (item.avatarUrl.isBlank()) {
                            binding.ivAvatar.loadResourceImage(
                                R.drawable.ic_placeholder_avatar,
                                ImageScaleType.CENTER_CROPPED
                            )
                        } else {
                            binding.ivAvatar.loadUrlWithPlaceholders(
                                item.avatarUrl,
                                scaleType = ImageScaleType.CENTER_CROPPED
                            )
                        }

                        binding.tvNickName.text = item.nickName
                        // The user name is prefixed with @, so userName "amy" shows as "@amy".
                        binding.tvUserId.text = "@${item.userName}"
                        binding.ivGoldenV.visibility =
                            if (item.badge == BadgeType.Golden) View.VISIBLE else View.GONE
                        // Both branches set an icon, so a recycled row never keeps the previous
                        // item's check state.
                        if (item.isSelected) {
                            binding.ivCheck.setImageResource(R.drawable.ic_checked)
                        } else {
                            binding.ivCheck.setImageResource(R.drawable.ic_unchecked)
                        }

                        // A fresh listener is set on every bind, so a click acts on the item
                        // currently bound rather than one from an earlier bind of the same
                        // recycled view.
                        binding.root.setOnClickListener(
                            CheckToggleClickListener(item, binding, holder)
                        )
                    }
                }
            }
        }
    }
}
