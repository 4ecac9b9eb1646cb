/*
 * Screen states: a loaded user list, loading in progress, or failure.
 */
package emojilist

sealed class EmojiListState {

    data class Success(val list: List<UserModel>) : EmojiListState()

    data object Loading : EmojiListState()

    data object Error : EmojiListState()
}
