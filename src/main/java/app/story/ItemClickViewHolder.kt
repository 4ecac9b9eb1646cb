/*
 * Pairs an ItemFactCheckViewHolderBinding row with the StoryCommands instance passed in alongside
 * it.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFactCheckViewHolderBinding
import app.story2.StoryCommands

class ItemClickViewHolder(
    val binding: ItemFactCheckViewHolderBinding,
    val itemClick: StoryCommands
) : RecyclerView.ViewHolder(binding.root)
