/*
 * Callback that takes the chat model of an item the user clicked.
 */
package app.story

import app.story2.ChatListItem

interface CommentActionListener {
    fun onItemClick(model: ChatListItem.ChatModel)
}
