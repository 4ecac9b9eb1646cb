/*
 * Binds blocked-user items into list rows. Each row loads its avatar from a URL, or from a
 * placeholder drawable when the URL is null or blank. The row's unblock button calls
 * controller.unblockUser, and a tap anywhere else on the row calls controller.showUnblockDialog.
 * Both diff checks compare items by equality, so an item with any changed field counts as a
 * different item and is removed and inserted rather than updated.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.blockeduser.BlockedUserItem
import databinding.BlockedUserContentBinding
import tw.welvivel.miin.R
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders

class BlockedUserAdapter(
    private val controller: BlockedUserController
) : ListAdapter<BlockedUserItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        val vh = (holder as? BlockedUserViewHolder) ?: return

        val item = getItem(position)
        vh.binding.apply {
            if (item.userAvatar.isNullOrBlank()) {
                userAvatar.loadResourceImage(R.drawable.ic_placeholder_avatar)
            } else {
                userAvatar.loadUrlWithPlaceholders(item.userAvatar)
            }
            tvNickName.text = item.nickname
            // For example, username "amy" is shown as "@amy".
            tvUserName.text = "@${item.username}"

            // Listeners are set again on every bind, so a recycled row always acts on the item it
            // currently shows.
            unblock.setOnClickListener {
                controller.unblockUser(item)
            }

            root.setOnClickListener {
                controller.showUnblockDialog(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = BlockedUserContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlockedUserViewHolder(binding, controller)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BlockedUserItem>() {
            override fun areItemsTheSame(oldItem: BlockedUserItem, newItem: BlockedUserItem) =
                oldItem == newItem
            override fun areContentsTheSame(oldItem: BlockedUserItem, newItem: BlockedUserItem) =
                oldItem == newItem
        }
    }
}
