/*
 * Callback that a chat room row uses to report which ChatModel was tapped.
 */
package app.story

import app.story2.ChatListItem.ChatModel

interface ChatRoomClickListener {

    fun onChatRoomClick(p: ChatModel)

}
