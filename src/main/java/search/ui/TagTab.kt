/*
 * Implements a hashtag results tab shown inside a parent fragment. The list is filled from the
 * activity-scoped search view model's story state and is emptied whenever loading starts. A
 * not-found group appears when a result list is empty. Of the SearchView2 callbacks, tag
 * navigation, retry, the search text and action requests have effects; the others do nothing, and
 * isQueryAllowed always returns false.
 */
package search.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import player.ui.BindingFragment
import databinding.FragmentHashtagTabBinding
import app.ui.util.collectLatestOnStarted
import app.ui.listeners.TrendLevel
import kotlinx.coroutines.launch
import app.model2.MediaSourceCallback
import app.model2.Page
import app.mapper.HashtagNextLoad
import app.mapper.ItemKind
import app.mapper.SearchViewModel
import app.mapper.SortMode
import app.navigation2.TaggedNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TagTab: BindingFragment<FragmentHashtagTabBinding>(FragmentHashtagTabBinding::inflate), SearchView2 {

    /**
     * Scoped to the activity, so this tab observes the same view model instance as the other
     * fragments in that activity.
     */
    private val viewModel by activityViewModel<SearchViewModel>()

    private val searchService: TaggedNavigator by inject()

    /**
     * Created on first use in onViewCreated, with this fragment as the adapter's callback host.
     */
    private val adapter by lazy {
        FeedAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Only Result states replace the list; any other story state leaves the current rows on
        // screen.
        collectLatestOnStarted(viewModel.storyStateCopy) {
            if (it is SearchViewModel.ExploreStoryState.Result) {
                adapter.submitList(it.modelList)
                binding.groupNotFound.isVisible = it.modelList.isEmpty()
            }
        }

        collectLatestOnStarted(viewModel.loadingStateCopy) {
            when (it) {
                is SearchViewModel.LoadingState.ShowLoading -> {
                    // Clearing the list and hiding the not-found group keeps old rows and a stale
                    // empty message from showing during a new search. HideLoading changes nothing,
                    // so the next Result fills the list.
                    adapter.submitList(emptyList())
                    binding.groupNotFound.isVisible = false
                }
                is SearchViewModel.LoadingState.HideLoading -> {
                }
            }
        }
    }

    override fun showSearchQuery(query: String) {
        // Passes the parent fragment and that parent's own parent fragment manager to the
        // navigator, together with the tag query.
        searchService.attachTag(requireParentFragment().parentFragmentManager, requireParentFragment(), query)
    }

    override fun getSearchText(): String {
        // Returns the view model's nextCursor rather than any text typed in this tab.
        return viewModel.nextCursor
    }

    override fun onRetry() {
        // Retry here only scrolls back to the top; it starts no reload.
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onActionRequested(type: ItemKind) {
        // Runs in the view model's scope, so the load can continue after this fragment's view is
        // gone. The requested type is not passed to HashtagNextLoad.
        viewModel.viewModelScope.launch { HashtagNextLoad(viewModel).load() }
    }

    override fun onUserSelected(userId: Long, region: Page) {}
    override fun onItemClick(listener: MediaSourceCallback) {}
    override fun onLikeClick(itemId: Long) {

    }
    override fun onFollowClick(userId: Long) {}
    override fun onStoryClick(storyId: Long, title: String, userName: String?, link: String, author: String, duration: Long, trendLevel: TrendLevel) {}
    override fun isQueryAllowed(audio: String): Boolean = false
    override fun showResults(type: SortMode) {}
}
