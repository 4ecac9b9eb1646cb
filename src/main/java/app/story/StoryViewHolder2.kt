/*
 * Pairs a StoryItemBinding row with the StoryCommands instance it is created with.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.binding.StoryItemBinding
import app.story2.StoryCommands

class StoryViewHolder2(
    val binding: StoryItemBinding,
    val itemClick: StoryCommands
) : RecyclerView.ViewHolder(binding.root)
