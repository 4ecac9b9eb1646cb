/*
 * Defines the chat list's row types: a paging placeholder and a parcelable chat room entry, told
 * apart by the type value.
 */
package app.story2

import android.os.Parcelable
import app.model2.BadgeType
import kotlinx.parcelize.Parcelize

/**
 * Each subclass defaults type to its own ChatRoomViewType ordinal.
 */
sealed class ChatListItem {
    /**
     * Key for the view type; a value passed to the constructor replaces the default ordinal.
     */
    abstract val type: Int

    data class PagingModel(
        override val type: Int = ChatRoomViewType.PagingView.ordinal
    ) : ChatListItem()

    @Parcelize
    data class ChatModel(
        override val type: Int = ChatRoomViewType.ChatRoomView.ordinal,
        val roomId: String,
        val avatarUrl: String,
        val nickName: String,
        val userName: String,
        val badge: BadgeType,
        var isSelected: Boolean = false
    ) : ChatListItem(), Parcelable
}
