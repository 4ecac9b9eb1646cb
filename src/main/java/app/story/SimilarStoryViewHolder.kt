/*
 * Pairs a SimilarStoryBinding card with the StoryCommands that SimilarStoryAdapter hands to every
 * row.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.binding.SimilarStoryBinding
import app.story2.StoryCommands

class SimilarStoryViewHolder(
    val binding: SimilarStoryBinding,
    val itemClick: StoryCommands
) : RecyclerView.ViewHolder(binding.root)
