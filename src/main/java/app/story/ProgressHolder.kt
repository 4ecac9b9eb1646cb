/*
 * Row showing a progress view. bindClickListener attaches a retry listener built from this holder,
 * and setProgress passes a value on to that view.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.story.databinding.ItemProgressBinding
import app.story2.StoryCommands

class ProgressHolder(val binding: ItemProgressBinding, val itemClick: StoryCommands) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindClickListener() {
        binding.progressView.setOnClickListener(RetryClickListener(this))
    }

    fun setProgress(progress: Float) {
        binding.progressView.setProgress(progress)
    }

}
