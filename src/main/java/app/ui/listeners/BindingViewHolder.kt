package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The item view is the binding root. Subclasses render one item of type T in bind.
 */
abstract class BindingViewHolder<T>(viewBinding: ViewBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    init {
        // The root view's context is read once during construction.
        viewBinding.root.context
    }

    abstract fun bind(data: T)
}
