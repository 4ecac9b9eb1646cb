package app.story2

/**
 * View types of the share dialog's chat room lists; the ordinal is the adapter view type.
 */
enum class ChatRoomViewType {
    ChatRoomView,
    PagingView
}
