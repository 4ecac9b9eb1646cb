package app.ui.screen

import androidx.recyclerview.widget.RecyclerView
import app.domain2.ItemType
import app.ui.util.getScreenSize
import app.userpage.presenter.UserPageItem
import tw.welvivel.miin.R

/**
 * Asks the presenter for the next page of stories while the list is scrolled, unless the list
 * already ends with a pagination row or a page request is running.
 */
class UserPageScrollListener(private val fragment: UserPageFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val model = fragment.model ?: return
        val userId = model.userId ?: return
        val lastItem = fragment.recyclerViewAdapter.currentList.lastOrNull() as UserPageItem?
        if (lastItem?.type == ItemType.Pagination) return
        val presenter = fragment.presenter
        if (presenter.networkMonitor.isConnected()) {
            // The flag is set before the request so repeated scroll callbacks start one load only;
            // onPaginating clears it when the load ends.
            if (!presenter.paginating.get()) {
                presenter.paginating.set(true)
                presenter.onPaginating(userId.value, fragment.getScreenSize())
            }
        } else {
            presenter.view?.showError(presenter.resourceProvider.getStringById(R.string.error_no_network))
        }
    }
}
