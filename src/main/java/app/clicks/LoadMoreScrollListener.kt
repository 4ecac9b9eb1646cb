/*
 * Requests the next page from the fragment's view model whenever a scroll callback finds the last
 * item visible.
 */
package app.clicks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: BlockedUserListFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastPos = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount
        // Request the next page once the end of the list is reached
        if (lastPos >= (totalItemCount - 1)) {
            fragment.viewModel.loadBlockingList(false)
        }
    }
}
