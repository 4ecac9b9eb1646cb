/*
 * Binds a "see more" text row for search content. For a TitleResult it shows the text only when
 * isShowSeeMore is set, and a tap asks the controller for results of that type.
 */
package search.ui

import androidx.core.view.isVisible
import welvirex.ConstraintTextBinding
import app.ui.listeners.BindingViewHolder
import app.mapper.ContentItem

class SeeMoreHolder(
    private val binding: ConstraintTextBinding,
    val controller: SearchView2,
) : BindingViewHolder<Any>(binding) {

    override fun bind(data: Any){
        // This is a hard cast, so data that is not a ContentItem throws a ClassCastException.
        val item = (data as ContentItem)
        if (item is ContentItem.TitleResult) {
            binding.text.setOnClickListener { controller.showResults(item.type) }
            binding.text.isVisible = item.isShowSeeMore
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
