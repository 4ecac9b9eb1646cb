/*
 * Starts loading the next page when the loading row at the end of the list scrolls into view. On
 * each scroll it reads the last visible item from the fragment's adapter. If that item is the
 * pagination row and the view model is not already loading, it launches PaginateNerPage in the
 * view model's scope.
 */
package app.bottomsheet

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ner.viewmodel.PaginateNerPage
import app.hashtag2.HashtagItemType as RelatedNerItemType // story rows are type 0 (NerListAdapter)
import kotlinx.coroutines.launch

class PaginationScrollListener(val fragment: NerFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        // The cast throws ClassCastException if the list uses any other layout manager. A result
        // of -1 means no item is visible, which returns early.
        val position = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        if (position < 0) return

        val nerPageViewModel = fragment.nerAdapter.currentList[position]

        val imageType = nerPageViewModel?.type == RelatedNerItemType.Pagination

        // Reaching the pagination item requests the next page unless one is already loading.
        if (imageType) {
            val nerPageViewModel2 = fragment.viewModel
            val nerId = fragment.nerId
            if (!nerPageViewModel2.isLoading) {
                nerPageViewModel2.viewModelScope.launch { PaginateNerPage(nerPageViewModel2, nerId)() }
            }
        }

    }
}
