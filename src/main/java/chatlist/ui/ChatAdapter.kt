/*
 * A RecyclerView list adapter whose rows come from the list last submitted to it. Each item names
 * its own view type, which picks one of three holder kinds, and every holder gets the screen's
 * controller given at construction. Binding hands the item straight to its holder, and diffing
 * compares items by equality alone.
 */
package chatlist.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.chatlist.ChatRoomItem
import app.ui.binding4.PaginationItemBinding
import app.ui.bindings.CardItemBinding
import app.ui.bindings.DetailItemBinding

/**
 * Rows of the chat lists: rooms (RoomModel), suggested users (SuggestModel) and the pagination
 * row (PaginationState), told apart by ChatRoomItem.getViewType.
 */
class ChatAdapter(private val controller: ChatListContract) :
    ListAdapter<ChatRoomItem, BaseChatViewHolder>(DiffCallback) {

    /**
     * Delegates to the item, so the values it returns must line up with RoomView, SuggestView or
     * the fallback branch below.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseChatViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than 0 or 1 gets the loading row, PagingView (2) included.
        return when (viewType) {
            RoomView -> ChatListItemViewHolder(CardItemBinding.inflate(inflater, parent, false), controller)
            SuggestView -> ChatItemViewHolder(DetailItemBinding.inflate(inflater, parent, false), controller)
            else -> LoadingViewHolder(PaginationItemBinding.inflate(inflater, parent), controller)
        }
    }

    override fun onBindViewHolder(holder: BaseChatViewHolder, position: Int) {
        // The holder receives the raw item and must expect the item kind its view type was chosen
        // for.
        holder.bind(getItem(position))
    }

    /**
     * A later page: the list already holds every row shown so far.
     */
    fun updateItems(items: List<ChatRoomItem>) {
        // ListAdapter diffs the new list against the current one, so a call with only the new page
        // would replace the earlier rows instead of extending them.
        submitList(items)
    }

    /**
     * With both checks on equality, an item whose fields change counts as removed and reinserted
     * rather than changed in place.
     */
    private object DiffCallback : DiffUtil.ItemCallback<ChatRoomItem>() {
        override fun areItemsTheSame(oldItem: ChatRoomItem, newItem: ChatRoomItem): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: ChatRoomItem, newItem: ChatRoomItem): Boolean = oldItem == newItem
    }

    companion object {
        const val RoomView = 0
        const val SuggestView = 1
        const val PagingView = 2
    }
}
