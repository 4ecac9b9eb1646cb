/*
 * Shows chat rooms in a RecyclerView and binds each ChatModel to an avatar, a nick name, a user
 * name and a selection mark. onCreateViewHolder inflates the row layout and checks that each
 * required child view exists. It then wraps those views in a binding and a ChatRoomHolder, which
 * onBindViewHolder fills for a given position. Taps go back through ChatRoomClickListener, and
 * ChatRoomDiffs decides which list changes are updates rather than removals and insertions.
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
import com.google.android.material.imageview.ShapeableImageView
import app.story2.ChatListItem
import app.story2.ChatListItem.ChatModel
import app.ui.util.loadUrlWithPlaceholders
import app.chat.databinding.ItemChatroomViewHolderBinding
import androidx.viewbinding.ViewBindings
import tw.welvivel.miin.R

class ChatRoomAdapter constructor(val controller: ChatRoomClickListener) :
    ListAdapter<ChatListItem, RecyclerView.ViewHolder>(ChatRoomDiffs.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chatroom_view_holder, parent, false)
        // missingId is moved forward before each lookup, so when a lookup returns null the thrown
        // message names the first view that is absent.
        var missingId = R.id.ivAvatar
        val ivAvatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivAvatar)
        if (ivAvatar != null) {
            missingId = R.id.ivSelected
            val ivSelected = ViewBindings.findChildViewById<ImageView>(view, R.id.ivSelected)
            if (ivSelected != null) {
                missingId = R.id.tvNickName
                val tvNickName = ViewBindings.findChildViewById<TextView>(view, R.id.tvNickName)
                if (tvNickName != null) {
                    missingId = R.id.tvUserName
                    val tvUserName = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserName)
                    if (tvUserName != null) {
                        val binding = ItemChatroomViewHolderBinding(
                            view as ConstraintLayout, ivAvatar, ivSelected, tvNickName, tvUserName
                        )
                        return ChatRoomHolder(binding, controller)
                    }
                }
            }
        }
        // Reached only when one of the four lookups fails; the message carries that view's
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The holder is cast to ChatRoomHolder without a check, so this adapter must only receive
     * holders it created itself. Items that are not ChatModel are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as ChatRoomHolder).run {
        val data = this@ChatRoomAdapter.getItem(position)
        if (data is ChatModel) {
            data.run {
                with(binding) {
                    (ivAvatar as ShapeableImageView).loadUrlWithPlaceholders(
                        url = avatarUrl,
                        placeholder = 0,
                        error = 0
                    )
                    tvUserName.text = "@$userName"
                    tvNickName.text = nickName

                    // the user name is only shown while the nick name fits on one line
                    if (tvNickName.width == 0) {
                        tvNickName.post {
                            val nLine = countLines(nickName, tvNickName)
                            tvUserName.visibility = if (nLine == 1) View.VISIBLE else View.GONE
                        }
                    } else {
                        val nLine = countLines(nickName, tvNickName)
                        tvUserName.visibility = if (nLine == 1) View.VISIBLE else View.GONE
                    }

                    ivSelected.visibility = if (isSelected) View.VISIBLE else View.GONE

                    // The listener captures this row's ChatModel, and each rebind replaces it with
                    // the current item.
                    root.setOnClickListener { controller.onChatRoomClick(data) }
                }
            }
        }
    }

}
