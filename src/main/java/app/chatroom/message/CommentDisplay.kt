/*
 * Contract for showing text with an enabled flag and load state.
 */
package app.chatroom.message

interface CommentDisplay {
    val text: String
    var isEnabled: Boolean
    val loadState: LoadState
    fun setLoading(loading : Boolean)
}
