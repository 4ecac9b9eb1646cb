/*
 * Binds one NerModel to a clickable text row. The name is shown, and taps go through a
 * DispatchingClickListener built from this holder, the item and the fixed argument 3.
 */
package app.story

import app.listeners.DispatchingClickListener
import app.story.databinding.ItemClickableTextBinding
import app.story2.NerModel
import app.story2.StoryCommands
import app.ui.listeners.BindingViewHolder

class ClickableTextHolder(
    val binding: ItemClickableTextBinding,
    val itemClick: StoryCommands
) : BindingViewHolder<NerModel>(binding) {

    companion object {
        val VIEW_TYPE = 0
    }

    override fun bind(data: NerModel) {
        binding.tvName.text = data.name
        // A new listener is set on every bind, so it always refers to the latest item.
        binding.root.setOnClickListener(DispatchingClickListener(this, data, 3))
    }

}
