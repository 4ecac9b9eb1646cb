/*
 * A single list item that acts as the pagination placeholder and uses the adapter's paging view
 * type; it equals only PaginationState.
 */
package app.chatlist

import chatlist.ui.ChatAdapter

object PaginationState : ChatRoomItem() {
    override fun getViewType(): Int = ChatAdapter.PagingView
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaginationState) return false
        return true
    }

    override fun hashCode(): Int {
        return -2022843818
    }

    override fun toString(): String {
        return "Pagination"
    }
}
