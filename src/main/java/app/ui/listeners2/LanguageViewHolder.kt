/*
 * Row holder that keeps the item binding and the selection listener, and uses the binding's
 * rootLayout as the recycled item view.
 */
package app.ui.listeners2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LanguageItemBinding

class LanguageViewHolder constructor(val binding: LanguageItemBinding, val controller: LanguageSelectListener) :
    RecyclerView.ViewHolder(binding.rootLayout)
