/*
 * Asks the fragment's view model for the next page when scrolling nears the list's end, using the
 * fragment's isLoadingMore flag to avoid duplicate requests.
 */
package social.source

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollLoadListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: SocialSourcePageFragment
) : RecyclerView.OnScrollListener()  {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The margin grows with scroll speed: dy = 100 gives 25 + 10 = 35, so with 200 items
        // loading starts once the last visible position passes 165.
        val triggerThreshold = 25 + Math.abs(dy) / 10
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val itemCount = layoutManager.itemCount
        val shouldLoad = lastVisibleItem > itemCount - triggerThreshold
        if (shouldLoad) {
            when {
                fragment.isLoadingMore -> return
                else -> {
                    fragment.viewModel.getSocialList(false)
                    fragment.isLoadingMore = true
                }
            }
        }
    }
}
