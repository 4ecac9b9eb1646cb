/*
 * Pagination row holder. applyTint colors its progress bar's indeterminate animation with
 * R.color.blue50, resolved from the root view's context.
 */
package app.ui.listeners

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.PaginationItemBinding
import tw.welvivel.miin.R

class ProgressViewHolder(val binding: PaginationItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun applyTint() {
        val ctx = binding.root.context
        with(binding) {
            progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.blue50))
        }
    }
}
