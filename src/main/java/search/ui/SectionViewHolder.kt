/*
 * Holds a row built from a SingleLayoutBinding; bind casts its data to ContentItem, and any other
 * type throws ClassCastException.
 */
package search.ui

import app.ui.listeners.BindingViewHolder
import welvirex.SingleLayoutBinding
import app.mapper.ContentItem

internal class SectionViewHolder(
    binding: SingleLayoutBinding
) : BindingViewHolder<Any>(binding) {

    override fun bind(data: Any) {
        val data = data as ContentItem
    }
}
