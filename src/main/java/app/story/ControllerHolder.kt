/*
 * Holds the controller row's binding together with the StoryCommands it reports to; it has no bind
 * logic of its own.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.story.databinding.ItemControllerBinding
import app.story2.StoryCommands

class ControllerHolder(val binding: ItemControllerBinding, val controller: StoryCommands)
    : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val VIEW_TYPE = 0
    }
}
