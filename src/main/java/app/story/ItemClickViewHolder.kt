package app.story

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding
import app.story2.StoryCommands

class ItemClickViewHolder(
    val binding: ItemBinding,
    val itemClick: StoryCommands
) : RecyclerView.ViewHolder(binding.root)
