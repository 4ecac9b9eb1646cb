package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.story.CommentExpandHolder
import app.story.StoryCommentViewHolder
import tw.welvivel.miin.R

/**
 * The "expand all" / "previous comments" button of the story page: shows the row's loading
 * indicator and asks for the comments in the current direction (getPlaybackState). holder is a
 * StoryCommentViewHolder or a CommentExpandHolder; kind is the dispatch code the rows pass.
 */
class ExpandAllClickListener(
    private val binding: ViewBinding,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.root.findViewById<View>(R.id.loadingProgress)?.visibility = View.VISIBLE
        val itemClick = if (holder is StoryCommentViewHolder) holder.itemClick else (holder as CommentExpandHolder).itemClick
        itemClick.setDestination(itemClick.getPlaybackState())
    }
}
