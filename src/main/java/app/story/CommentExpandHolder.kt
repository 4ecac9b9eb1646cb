/*
 * Footer row of the comment list. It hides its loading indicator, shows or hides the expand-all
 * area, and labels the button according to the playback state that StoryCommands reports.
 */
package app.story

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.comment.ExpandAllClickListener
import app.story.databinding.ItemCommentExpandBinding
import app.story2.StoryCommands
import tw.welvivel.miin.R

class CommentExpandHolder(val binding: ItemCommentExpandBinding, val itemClick: StoryCommands) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindExpandAll(expand: Boolean) {
        with (binding) {
            with(loadingProgress) { visibility = View.GONE }
            with(flExpandAll) { visibility = if (expand) View.VISIBLE else View.GONE }
            btnExpandAll.setOnClickListener(ExpandAllClickListener(binding, this@CommentExpandHolder, 0))

            // Only ordinals 0 and 1 set a label. Any other state leaves whatever text the button
            // already had, which may come from an earlier bind of this recycled holder.
            when (itemClick.getPlaybackState().ordinal) {
                0 -> btnExpandAll.text = root.context.getString(R.string.story_comment_expand_all)
                1 -> btnExpandAll.text = root.context.getString(R.string.story_comment_previous)
            }
        }
    }

    companion object {
        val VIEW_TYPE = 0
    }
}
