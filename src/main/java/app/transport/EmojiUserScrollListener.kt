/*
 * Ties RecyclerView scrolling on an EmojiUserPage to its view model's paging, requesting a
 * non-refresh page.
 */
package app.transport

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import emojilist.getEmojiPaging
import kotlinx.coroutines.launch

// Requests the next page once the last item has been reached.
class EmojiUserScrollListener(
  private val layoutManager: LinearLayoutManager,
  private val emojiUserPage: EmojiUserPage
) : RecyclerView.OnScrollListener() {
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
    // With 20 items, a last visible index of 19 meets 19 >= 19 and requests a page; an empty list
    // gives -1 >= -1, so it requests too.
    if (lastVisibleItem >= layoutManager.itemCount - 1) {
      with(emojiUserPage) {
        viewModel.viewModelScope.launch {
          viewModel.getEmojiPaging(refresh = false)
        }
      }
    }
  }
}
