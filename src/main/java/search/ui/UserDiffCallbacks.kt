/*
 * Supplies DiffUtil with a callback that treats two user info entries as the same item, and as
 * unchanged, only when they are equal by equals.
 */
package search.ui

import androidx.recyclerview.widget.DiffUtil
import app.mapper.SearchResultItem

internal object UserDiffCallbacks {

    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchResultItem.UserListItem.UserInfo>() {
        override fun areItemsTheSame(oldItem: SearchResultItem.UserListItem.UserInfo, newItem: SearchResultItem.UserListItem.UserInfo): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SearchResultItem.UserListItem.UserInfo, newItem: SearchResultItem.UserListItem.UserInfo): Boolean {
            return oldItem == newItem
        }
    }
}
