package news.source.page

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.absoluteValue

class EndlessScrollListener(

    private val layoutManager: LinearLayoutManager,
    private val fragment: NewsSourcePageFragment
) : RecyclerView.OnScrollListener() {


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val scrollValue = dy.absoluteValue / 10
        // The threshold grows with scroll speed: dy of 300 gives 25 + 30, so loading starts 55
        // items from the end.
        val threshold = 25 + scrollValue
        if (lastVisibleItemPosition >= layoutManager.itemCount - threshold) {
            // Skips requests while a page is loading; the fragment clears the flag after the list
            // commits or the request fails.
            if (fragment.isLoadingMore) return
            fragment.viewModel.getNewsList(refresh = false)
            fragment.isLoadingMore = true
        }
    }
}
