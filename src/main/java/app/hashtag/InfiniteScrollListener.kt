/*
 * Requests the next page of hashtag results on every scroll callback of the RecyclerView. It reads
 * the fragment's adapter list, presenter, query and size. It returns early when the first list
 * item is a Pagination row. With a connection and no request in flight, it launches
 * OnPaginatingCoroutine on the presenter's IO dispatcher. Offline, it shows the no-network error.
 */
package app.hashtag

import androidx.recyclerview.widget.RecyclerView

import app.hashtag2.HashtagItem
import app.hashtag2.HashtagItemType
import app.hashtag2.OnPaginatingCoroutine

import kotlinx.coroutines.launch

import tw.welvivel.miin.R

class InfiniteScrollListener(val fragment: HashtagFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val firstItem: HashtagItem? = (fragment.recyclerViewAdapter.currentList).firstOrNull()

        if (firstItem?.type == HashtagItemType.Pagination) {
            return
        }

        val hashtagPresenter = fragment.presenter
        val currentQuery = fragment.query
        val imageSize = fragment.size
        if (hashtagPresenter.networkMonitor.isConnected()) {
            // Only one page request runs at a time.
            if (!hashtagPresenter.loading.get()) {
                // The flag is set before the launch, so scroll events that arrive while the
                // coroutine starts see it and start no second request.
                hashtagPresenter.loading.set(true)
                hashtagPresenter.launch(hashtagPresenter.apiFactory.ioDispatcher) {
                    OnPaginatingCoroutine(hashtagPresenter, currentQuery, imageSize).invoke()
                }
            }
        } else {
            // This runs on each scroll callback while offline, so continued scrolling shows the
            // error repeatedly.
            hashtagPresenter.view?.showError(
                hashtagPresenter.resources.getStringById(R.string.error_no_network)
            )
        }
    }
}
