/*
 * Base holder that takes a binding's root as its item view and requires bind to show one
 * VerifyData item.
 */
package app.verify.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: VerifyData)
}
