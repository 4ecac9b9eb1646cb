/*
 * Detects when the feed list has been scrolled down to its last item and, once scrolling stops
 * there, passes the host's screen size to the presenter. Every scroll event also dismisses each of
 * the host's touch listeners.
 */
package app.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.getScreenSize

class BottomScrollListener(private val host: FeedFragment) : RecyclerView.OnScrollListener() {
    private var atBottom = false
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The presenter is only called on the idle transition, so a fling that ends at the bottom
        // triggers one call, not one per frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && atBottom) {
            host.presenter.applyScreenInfo(host.getScreenSize())
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
        // True only while scrolling down with the last item on screen, e.g. first visible 7 plus 3
        // visible equals 10 items.
        atBottom =
            firstVisibleItemIndex + visibleItemCount == totalItemCount && dy > 0

        host.touchListeners.forEach { it.onDismiss() }
    }
}
