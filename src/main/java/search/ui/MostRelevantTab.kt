/*
 * Shows the most relevant search results as a wrapping flex grid and turns row taps into
 * navigation, playback and analytics events. Two view-model flows drive the list: results replace
 * the adapter's contents and toggle the not-found group, while a loading signal clears both. The
 * tap callbacks read the adapter's current list to work out which stories follow the tapped one,
 * and onActionRequested starts the matching next-page loader on the activity-scoped view model.
 */
package search.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.analytics.getClient
import app.analytics.trackEvent
import app.mapper.ContentItem
import app.mapper.GetUserNextCoroutine
import app.mapper.HashtagNextLoad
import app.mapper.ItemKind
import app.mapper.SearchViewModel
import app.mapper.SortMode
import app.mapper.StoryNextLoad
import app.model2.AuthorId
import app.model2.MediaSourceCallback
import app.model2.Page
import app.model2.PlayAudioData
import app.model2.Quote
import app.model2.SearchNext
import app.navigation2.ItemNavigator
import app.navigation2.ListNavigator
import app.navigation2.SettingsNavigator
import app.player.parseUriOrEmpty
import app.ui.listeners.TrendLevel
import app.ui.util.collectLatestOnStarted
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import player.ui.BindingFragment
import tw.welvivel.miin.player.PlayerController
import tw.welvivel.miin.search.databinding.FragmentMostRelevantBinding

class MostRelevantTab : BindingFragment<FragmentMostRelevantBinding>(FragmentMostRelevantBinding::inflate), SearchView2, ActionController {

    companion object {
        /**
         * Tab index reported as search_tab in the open-result events below.
         */
        const val INITIAL_TAB = 0
    }

    /**
     * Created once, on first access, with this fragment as its argument.
     */
    private val resultsAdapter: FeedAdapter by lazy { FeedAdapter(this@MostRelevantTab) }
    private val viewModel: SearchViewModel by activityViewModel()
    private val resultNavigator: ItemNavigator by inject()
    private val storyNavigator: ListNavigator by inject()
    private val playbackNavigator: SettingsNavigator by inject()
    private val audioPlayer: PlayerController by lazy { PlayerController.getInstance(null) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = resultsAdapter
        val layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.SPACE_BETWEEN
        }
        binding.recyclerView.layoutManager = layoutManager

        // Only Result states touch the list; any other state leaves the current items in place.
        collectLatestOnStarted(viewModel.friendStateCopy) {
            when (it) {
                is SearchViewModel.ExploreStoryState.Result -> {
                    resultsAdapter.submitList(it.modelList)
                    // The "not found" group is shown only for an empty result
                    binding.groupNotFound.isVisible = it.modelList.isEmpty()
                }

                else -> {}
            }
        }

        // A new load empties the list and hides the not-found group so stale results don't linger;
        // HideLoading changes nothing here.
        collectLatestOnStarted(viewModel.loadingStateCopy) { loadingState ->
            when (loadingState) {
                is SearchViewModel.LoadingState.ShowLoading -> {
                    resultsAdapter.submitList(emptyList())
                    binding.groupNotFound.isGone = true
                }

                is SearchViewModel.LoadingState.HideLoading -> {
                }
            }
        }
    }

    override fun isQueryAllowed(audio: String): Boolean {
        return false
    }

    override fun showResults(type: SortMode) {
        // The page index is the mode's position in SortMode, e.g. the first constant selects page
        // 0.
        viewModel.pageIndex.value = type.ordinal
    }

    override fun showSearchQuery(query: String) {}

    override fun getSearchText(): String {
        // The search text is the view model's nextCursor, reused by the analytics events and
        // paging data below.
        return viewModel.nextCursor
    }

    override fun onStoryClick(
        storyId: Long,
        title: String,
        cover: String?,
        link: String,
        author: String,
        timestamp: Long,
        trendLevel: TrendLevel
    ) {
        // Opens the story through the parent fragment manager as a Quote whose cover is parsed
        // with parseUriOrEmpty and whose source is tagged search.
        playbackNavigator.filter(
            parentFragmentManager,
            Quote(
                storyId,
                title,
                parseUriOrEmpty(cover),
                link,
                author,
                timestamp,
                trendLevel,
                "search"
            )
        )
    }

    override fun onUserSelected(storyId: Long, page: Page) {
        getClient().trackEvent(
            "play_audio",
            mutableMapOf(
                "story_id" to storyId,
                "from" to "search"
            )
        )
        // Only StoryResult rows count, in list order; the queue runs from the tapped story to the
        // end, e.g. ids [5, 8, 9] with 8 tapped plays [8, 9].
        val allIds = resultsAdapter.currentList.filterIsInstance<ContentItem.StoryResult>().map { it.storyId }
        val filteredIds = allIds.subList(allIds.indexOf(storyId), allIds.size)
        audioPlayer.play(PlayAudioData(filteredIds, page, null, ""))
    }

    override fun onItemClick(listener: MediaSourceCallback) {}

    override fun onFollowClick(id: Long) {
        getClient().trackEvent(
            "search_open_result",
            mutableMapOf(
                "search_tab" to INITIAL_TAB,
                "search_result_text" to getSearchText(),
            )
        )
        // Needs this tab to sit inside a parent fragment, as requireParentFragment throws
        // otherwise; navigation runs on that parent's own manager.
        resultNavigator.moveTo(requireParentFragment().parentFragmentManager, requireParentFragment(), id)

    }

    override fun onLikeClick(storyId: Long) {
        getClient().trackEvent(
            "search_open_result",
            mutableMapOf(
                "search_tab" to INITIAL_TAB,
                "search_result_text" to getSearchText(),
            )
        )
        val result = resultsAdapter.currentList.filterIsInstance<ContentItem.StoryResult>()
        val allStoryIds = result.map { it.storyId }
        // first throws if no listed story has this id, so the tapped story must be in the current
        // list.
        val storyResult = result.first { it.storyId == storyId }
        // The +1 leaves out the opened story: for ids [5, 8, 9] opening 8 passes [9].
        val filteredIds = allStoryIds.subList(allStoryIds.indexOf(storyId) + 1, allStoryIds.size)
        getClient().trackEvent(
            "open_story",
            mutableMapOf(
                "from" to "search",
                "story_id" to storyId,
                "user_id" to AuthorId(storyResult.userId)
            )
        )
        // Besides the following ids, the list gets a SearchNext holding the search text and the
        // view model's current story cursor and end flag.
        storyNavigator.showListAt(
            requireParentFragment().parentFragmentManager,
            requireParentFragment(),
            storyId,
            clips = filteredIds,
            publicNext = SearchNext(
                getSearchText(),
                viewModel.storyPageModel.cursor,
                viewModel.storyPageModel.isEnd,
                arrayListOf()
            ),
            pageSize = Page.SearchPage(getSearchText())
        )
    }

    /**
     * Retry here only scrolls back to the top; it starts no load.
     */
    override fun onRetry() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Each kind starts its own loader in the view model's scope, so it is cancelled with the view
     * model, not with this view.
     */
    override fun onActionRequested(type: ItemKind) {
        when (type) {
            ItemKind.User -> viewModel.viewModelScope.launch { GetUserNextCoroutine(viewModel)() }
            ItemKind.Story -> viewModel.viewModelScope.launch { StoryNextLoad(viewModel).load() }
            ItemKind.Hashtag -> viewModel.viewModelScope.launch { HashtagNextLoad(viewModel).load() }
        }
    }
}
