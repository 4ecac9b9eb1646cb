/*
 * Closed set of load outcomes: loading, empty, or success carrying text.
 */
package app.chatroom.message

sealed class LoadState {
    object Loading : LoadState()
    object Empty : LoadState()
    data class Success(val text: String) :
        LoadState()
}
