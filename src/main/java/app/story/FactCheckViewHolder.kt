/*
 * Holds a fact-check section binding and creates its own FactCheckAdapter, passing along the
 * StoryCommands for url clicks.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FactCheckBinding
import app.story2.StoryCommands

class FactCheckViewHolder(
    val binding: FactCheckBinding,
    val itemClick: StoryCommands
) : RecyclerView.ViewHolder(binding.root) {
    val adapter = FactCheckAdapter(itemClick)
}
