/*
 * Base report list holder: the binding's root is the item view, and subclasses bind one
 * ReportItem.
 */
package app.report

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as BindingHolder
import app.quarenex.ReportItem

abstract class ReportViewHolder(binding: BindingHolder) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: ReportItem)
}
