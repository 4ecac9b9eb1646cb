package app.story2

import android.os.Parcelable
import app.model2.BadgeType
import kotlinx.parcelize.Parcelize

/**
 * Each subclass defaults type to its own ChannelItem view-type constant.
 */
abstract class ChatListItem {
    @ChannelItem.ChannelItemViewType
    abstract val type: Int

    data class PagingModel(
        @ChannelItem.ChannelItemViewType
        override val type: Int = ChannelItem.PagingView
    ) : ChatListItem()

    /**
     * Only ChatModel is Parcelable; its mutable isSelected is part of equals and hashCode.
     */
    @Parcelize
    data class ChatModel(
        @ChannelItem.ChannelItemViewType
        override val type: Int = ChannelItem.ChatRoomView,
        val roomId: String,
        val avatarUrl: String,
        val nickName: String,
        val userName: String,
        val badge: BadgeType,
        var isSelected: Boolean = false
    ) : ChatListItem(), Parcelable
}
