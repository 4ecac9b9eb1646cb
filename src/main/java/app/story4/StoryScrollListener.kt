/*
 * Loads the next page of a user's stories as the list scrolls. On each scroll event it needs a
 * current model with a user id and a list that does not already end in a pagination row. It then
 * starts one PaginationCoroutine on the presenter's IO dispatcher, or shows a no-network error.
 */
package app.story4

import androidx.recyclerview.widget.RecyclerView
import app.domain2.ItemType
import app.domain2.ProfileListItem
import app.ui.util.getScreenSize
import app.domain2.PaginationCoroutine
import kotlinx.coroutines.launch
import tw.welvivel.miin.R

class StoryScrollListener(private val fragment: UserProfileFragment) : RecyclerView.OnScrollListener() {
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    val f = fragment.currentModel ?: return
    val userId = f.userId ?: return
    val lastItem = fragment.recyclerViewAdapter.currentList.lastOrNull() as ProfileListItem?
    val isPage = lastItem?.type == ItemType.Pagination
    if (!isPage) {
      val presenter = fragment.presenter
      val screenSize = fragment.getScreenSize()
      // Request the next page only when online and no request is running yet
      if (presenter.networkMonitor.isConnected()) {
        if (!presenter.paginating.get()) {
          // Set before launching, so later scroll events skip while a load is pending. This
          // listener never resets the flag.
          presenter.paginating.set(true)
          presenter.launch(presenter.dispatchers.ioDispatcher) {
            PaginationCoroutine(presenter, userId.value, screenSize).loadPage()
          }
        }
      } else {
        // Offline, the error is shown again on every scroll event that reaches here.
        presenter.view?.showError(presenter.stringProvider.getStringById(R.string.error_no_network))
      }
    }
  }
}
