/*
 * Diff callback for VerifyData lists that uses full equality for both checks, so DiffUtil treats
 * an item with any changed field as removed and reinserted rather than updated.
 */
package app.verify.ui

import androidx.recyclerview.widget.DiffUtil

object ItemDiff {

    val CALLBACK = object : DiffUtil.ItemCallback<VerifyData>() {
        override fun areItemsTheSame(oldItem: VerifyData, newItem: VerifyData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: VerifyData, newItem: VerifyData): Boolean {
            return oldItem == newItem
        }
    }
}
