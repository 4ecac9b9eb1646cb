/*
 * Triggers loading of the next suggestion page when scrolling brings the paging placeholder into
 * view. It does this by checking the last visible row of the share dialog's list on every scroll
 * event.
 */
package app.story

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.share.SuggestListNextLoader
import app.story2.ChatListItem
import kotlinx.coroutines.launch

class ChatScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val shareDialog: ShareSearchDialog
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val currentItemPosition = layoutManager.findLastVisibleItemPosition()
        // getOrNull turns NO_POSITION (-1), reported when nothing is laid out, into null, so no
        // load starts.
        val currentPage = shareDialog.adapter.currentList.getOrNull(currentItemPosition)
        if (currentPage is ChatListItem.PagingModel) {
            // Nothing here sets isStarted, so each scroll event over the placeholder launches
            // another loader until the view model reports it started.
            if (!shareDialog.viewModel.isStarted) {
                shareDialog.viewModel.viewModelScope.launch {
                    SuggestListNextLoader(shareDialog.viewModel)(this)
                }
            }
        }
    }
}
