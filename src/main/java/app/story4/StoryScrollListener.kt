package app.story4

import androidx.recyclerview.widget.RecyclerView
import app.domain2.ItemType
import app.domain2.ProfileListItem
import app.ui.util.getScreenSize
import app.collections.q_2
import kotlinx.coroutines.launch
import tw.welvivel.miin.R

class StoryScrollListener(private val fragment: UserProfileFragment) : RecyclerView.OnScrollListener() {
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    val f = fragment.currentModel ?: return
    val userId = f.userId ?: return
    val lastItem = q_2.H(fragment.recyclerViewAdapter.currentList) as ProfileListItem?
    val isPage = lastItem?.type == ItemType.Pagination
    // No page is requested while the list already ends with a pagination item.
    if (!isPage) {
      val presenter = fragment.presenter
      val screenSize = getScreenSize(fragment)
      // Request the next page only when online and no request is running yet
      if (presenter.connectivityChecker.isConnected()) {
        // The flag is set before launching so that repeated scroll callbacks do not start a second
        // load. The load itself runs on the IO dispatcher.
        if (!presenter.isLoading.get()) {
          presenter.isLoading.set(true)
          presenter.launch(presenter.dispatchers.io()) {
            presenter.loadNextPage(userId, screenSize)
          }
        }
      } else {
        presenter.view?.showError(presenter.resourceHelper.getString(R.string.error_no_network))
      }
    }
  }
}
