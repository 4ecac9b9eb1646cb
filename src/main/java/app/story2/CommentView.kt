/*
 * Exposes the shown chat comments as a mutable list and appends one.
 */
package app.story2

interface CommentView {
    fun getComments(): MutableList<ChatListItem.ChatModel>
    fun addComment(comment: ChatListItem.ChatModel)
}
