/*
 * Diff callback for fact-check entries that reports no pair as the same item or the same contents.
 * Every list update therefore removes all old rows and inserts the new ones.
 */
package app.story

import androidx.recyclerview.widget.DiffUtil
import app.dto.FactCheckDataDto

object ShareDiffCallbacks {
    val callback = object : DiffUtil.ItemCallback<FactCheckDataDto>() {
        override fun areContentsTheSame(oldItem: FactCheckDataDto, newItem: FactCheckDataDto): Boolean {
            return false
        }

        override fun areItemsTheSame(oldItem: FactCheckDataDto, newItem: FactCheckDataDto): Boolean {
            return false
        }
    }
}
