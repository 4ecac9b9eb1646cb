package chatlist.ui

import app.chatlist.ChatRoomItem

/**
 * What the chat list rows ask of their screen. ChatListFragment opens rooms through handleEffect,
 * NewChatListFragment opens suggestions through openProfile; each keeps the other's default.
 */
interface ChatListContract {
    fun openProfile(model: ChatRoomItem) {}

    fun handleEffect(effect: ChatRoomItem) {}

    /**
     * The pagination row was bound: load the next page.
     */
    fun next()

    fun onRetry()
}
