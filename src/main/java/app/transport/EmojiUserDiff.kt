/*
 * Counts two users as the same row only when fully equal, so any changed field shows as a removal
 * plus an insertion.
 */
package app.transport

import androidx.recyclerview.widget.DiffUtil
import emojilist.UserModel

object EmojiUserDiff : DiffUtil.ItemCallback<UserModel>() {
    override fun areItemsTheSame(
        oldItem: UserModel,
        newItem: UserModel,
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: UserModel,
        newItem: UserModel,
    ): Boolean = oldItem == newItem
}
