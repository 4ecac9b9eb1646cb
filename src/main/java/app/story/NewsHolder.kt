/*
 * Holds a news card's binding so that NewsAdapter can fill it on each bind.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.story.databinding.ItemNewsBinding

class NewsHolder(val binding: ItemNewsBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val VIEW_TYPE = 0
    }

}
