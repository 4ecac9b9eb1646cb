/*
 * Requests another page of comments whenever a scroll leaves the last adapter item visible.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.comment2.getCommentList
import kotlinx.coroutines.launch

class EndlessScrollListener(private val fragment: CommentDialogFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This runs on every scroll callback while the last item is shown, so several loads may be
        // launched. With an empty list, both sides are -1, so a load is also requested.
        if (fragment.layoutManager.findLastVisibleItemPosition() ==
            fragment.layoutManager.itemCount - 1
        ) {
            // Reached the last item: load the next page of comments
            val viewModel = fragment.commentViewModel
            viewModel.viewModelScope.launch { viewModel.getCommentList() }
        }
    }
}
