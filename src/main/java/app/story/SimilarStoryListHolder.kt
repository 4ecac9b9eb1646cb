/*
 * Holds a similar-stories list row and creates its own SimilarStoryAdapter once per holder,
 * sharing the same StoryCommands.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.binding.SimilarStoryListBinding
import app.story2.StoryCommands

class SimilarStoryListHolder(
    val binding: SimilarStoryListBinding,
    val itemClick: StoryCommands
) : RecyclerView.ViewHolder(binding.root) {

    val similarAdapter = SimilarStoryAdapter(itemClick)
}
