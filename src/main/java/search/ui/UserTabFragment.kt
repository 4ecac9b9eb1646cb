/*
 * Shows the user tab of search: a list of user results fed from the activity-scoped
 * SearchViewModel, with this fragment acting as the SearchView2 controller for the adapter's rows.
 * When the view is created, it attaches the adapter and collects two flows while started. A Result
 * state replaces the list and toggles the not-found group, and a ShowLoading state clears the list
 * and hides that group. Opening a user logs an analytics event with the view model's cursor text,
 * then navigates through the parent fragment. onActionRequested launches GetUserNextCoroutine in
 * the view model's scope.
 */
package search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.getClient
import app.analytics.trackEvent
import app.mapper.GetUserNextCoroutine
import app.mapper.ItemKind
import app.mapper.SearchViewModel
import app.mapper.SortMode
import app.model2.MediaSourceCallback
import app.model2.Page
import app.navigation2.ItemNavigator
import app.ui.listeners.TrendLevel
import app.ui.util.collectLatestOnStarted
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.ui.BindingFragment
import tw.welvivel.miin.search.databinding.FragmentUserTabBinding

class UserTabFragment : BindingFragment<FragmentUserTabBinding>(UserTabBindingFactory), SearchView2 {

    /**
     * Scoped to the activity, so this tab shares one SearchViewModel with the parent and
     * the other tabs.
     */
    private val viewModel: SearchViewModel by activityViewModel()
    private val analytics: ItemNavigator by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created lazily on this first access, with this fragment passed as the
        // controller for its rows.
        binding.recyclerView.adapter = userAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        collectLatestOnStarted(viewModel.followStateCopy) { state ->
            when (state) {
                is SearchViewModel.ExploreStoryState.Result -> {
                    userAdapter.submitList(state.modelList)
                    // An empty result list shows the not-found group; states other than Result are
                    // ignored.
                    binding.groupNotFound.visibility = if (state.modelList.isNotEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                else -> {}
            }
        }
        collectLatestOnStarted(viewModel.loadingState) { state ->
            when (state) {
                is SearchViewModel.LoadingState.ShowLoading -> {
                    // Clearing on loading removes the previous results and hides not-found until
                    // the next Result state decides it.
                    userAdapter.submitList(emptyList())
                    binding.groupNotFound.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    override fun onFollowClick(userId: Long) {
        getClient().trackEvent(
            "search_open_result",
            mutableMapOf(
                "search_tab" to 1,
                "search_result_text" to viewModel.nextCursor
            )
        )
        // requireParentFragment throws IllegalStateException if this fragment has no parent
        // fragment.
        analytics.moveTo(requireParentFragment().parentFragmentManager, requireParentFragment(), userId)
    }

    override fun getSearchText(): String =
        viewModel.nextCursor

    private val userAdapter: FeedAdapter by lazy {
        FeedAdapter(this)
    }

    /**
     * Supplies the inflate function that BindingFragment uses to create this fragment's binding.
     */
    private object UserTabBindingFactory : (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserTabBinding {
        override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): FragmentUserTabBinding =
                FragmentUserTabBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }

    override fun showSearchQuery(query: String) {
    }

    override fun showResults(type: SortMode) {
    }

    override fun onRetry() {
        // onRetry only scrolls the list back to the top; it does not reload data.
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onActionRequested(type: ItemKind) {
        viewModel.viewModelScope.launch { GetUserNextCoroutine(viewModel)() }
    }

    override fun onLikeClick(id: Long) {
    }

    override fun onStoryClick(id: Long, title: String, question: String?, link: String, author: String, views: Long, trendLevel: TrendLevel) {
    }

    override fun isQueryAllowed(audio: String): Boolean {
        // Always refuses, whatever the argument.
        return false
    }

    override fun onUserSelected(listId: Long, item: Page) {
    }

    override fun onItemClick(listener: MediaSourceCallback) {

    }
}
