/*
 * Supplies the DiffUtil callback the adapter uses to compare dark-mode rows.
 */
package app.darkmode

import androidx.recyclerview.widget.DiffUtil
import app.darkmode2.DarkModeModel

internal object DarkModeDiffs {
    val ITEM_CALLBACK: DiffUtil.ItemCallback<DarkModeModel> =
        object : DiffUtil.ItemCallback<DarkModeModel>() {
            override fun areItemsTheSame(
                oldItem: DarkModeModel,
                newItem: DarkModeModel
            ): Boolean {
                // Identity is full equality, so a row whose isEnable flips counts as a different
                // item and is removed and reinserted rather than updated in place.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: DarkModeModel,
                newItem: DarkModeModel
            ): Boolean {
                return oldItem == newItem
            }
        }
}
