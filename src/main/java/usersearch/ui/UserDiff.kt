/*
 * Diff rules that compare search items by equality alone, so an edited item is seen as removed and
 * reinserted rather than updated.
 */
package usersearch.ui

import androidx.recyclerview.widget.DiffUtil
import app.usersearch.base.SearchItem

object UserDiff {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchItem>() {
        override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
            return oldItem == newItem
        }
    }
}
