package app.chatroom.message

/**
 * The "load more" row at the end of the chat list, view type 6; binding it asks for the next page.
 */
object Paging : Message2(6, 0L, 0L)
