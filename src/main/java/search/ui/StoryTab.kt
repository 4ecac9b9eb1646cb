/*
 * A fragment that shows story search results in a wrapping flexbox list, fed by the
 * activity-scoped SearchViewModel. It collects the view model's result state to fill the adapter
 * and toggle the not-found group, and its loading state to clear them. The adapter calls back
 * through the SearchView2 methods, whose click handlers log analytics events and then hand story
 * ids, taken in adapter order from the current list, to the player or a navigator. Audio listeners
 * registered by items are notified whenever the player's last audio changes, and the list is
 * emptied when the view is destroyed.
 */
package search.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.analytics.getClient
import app.analytics.trackEvent
import app.mapper.ContentItem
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
import databinding.FragmentStoryTabBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import player.ui.BindingFragment
import tw.welvivel.miin.player.PlayerController

class StoryTab : BindingFragment<FragmentStoryTabBinding>(FragmentStoryTabBinding::inflate),
    SearchView2 {
    companion object {
        const val PAGE_DEFAULT_INDEX = 0
    }

    /**
     * Obtained with activityViewModel, so this instance is shared with the host activity rather
     * than owned by this fragment.
     */
    private val searchViewModel: SearchViewModel by activityViewModel()
    private val storyLauncher: ListNavigator by inject()
    private val playlistController: SettingsNavigator by inject()
    private val resultOpener: ItemNavigator by inject()

    private val adapter: FeedAdapter by lazy { FeedAdapter(this) }
    private val player: PlayerController by lazy { PlayerController.getInstance(null) }

    /**
     * Filled by onItemClick without duplicates, notified from the lastAudio observer, and emptied
     * in onDestroyView.
     */
    private val listeners = arrayListOf<MediaSourceCallback>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // WRAP breaks items onto new rows when a row is full, and SPACE_BETWEEN spreads each row's
        // leftover space between its items.
        binding.recyclerView.layoutManager = (FlexboxLayoutManager(requireContext())).apply {
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.SPACE_BETWEEN
        }

        // Only Result states change the list; any other hashtag state leaves it as it is.
        collectLatestOnStarted(searchViewModel.hashtagStateCopy) { action ->
            when (action) {
                is SearchViewModel.ExploreStoryState.Result -> {
                    adapter.submitList(action.modelList)
                    binding.groupNotFound.isVisible = action.modelList.isEmpty()
                }

                else -> {}
            }
        }

        collectLatestOnStarted(searchViewModel.loadingStateCopy) { action ->
            when (action) {
                is SearchViewModel.LoadingState.ShowLoading -> {
                    // Clears the previous results while a new search loads, and hides the
                    // not-found group so the empty list does not read as no results.
                    adapter.submitList(emptyList())
                    binding.groupNotFound.isVisible = false
                }

                is SearchViewModel.LoadingState.HideLoading -> {}
            }
        }

        // Observed with viewLifecycleOwner, so updates stop with the view; each registered
        // listener receives the new value.
        player.lastAudio.observe(viewLifecycleOwner) {
            listeners.forEach { i -> i.onSourceUpdated(it!!) }
        }
    }

    override fun getSearchText(): String {
        return searchViewModel.nextCursor
    }

    override fun onStoryClick(
        storyId: Long,
        title: String,
        uri: String?,
        link: String,
        author: String,
        timestamp: Long,
        trendLevel: TrendLevel
    ) {
        playlistController.filter(
            childFragmentManager, Quote(
                storyId,
                title,
                parseUriOrEmpty(uri),
                link,
                author,
                timestamp,
                trendLevel,
                "search"
            )
        )
    }

    override fun onUserSelected(storyId: Long, sourceType: Page) {
        getClient().trackEvent(
            "play_audio",
            mutableMapOf("story_id" to storyId, "from" to "search")
        )
        // Only StoryResult entries are kept, in adapter order, so other item kinds never enter the
        // playlist.
        val storyIds = adapter.currentList
            .filterIsInstance<ContentItem.StoryResult>()
            .map { it.storyId }
        // Plays the selected story and every story listed after it
        val playlist = storyIds.subList(storyIds.indexOf(storyId), storyIds.size)
        // The view model's story page cursor travels with the playlist.
        player.play(
            PlayAudioData(
                playlist,
                sourceType,
                null,
                searchViewModel.storyPageModel.cursor
            )
        )
    }

    override fun onItemClick(listener: MediaSourceCallback) {
        // Repeated registration of the same listener is ignored, so each listener gets one call
        // per audio change.
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops listeners from the destroyed view so they are not notified when a new view
        // observes lastAudio.
        listeners.clear()
    }


    override fun isQueryAllowed(audio: String): Boolean {
        return player.isPlaying(audio)
    }

    override fun onFollowClick(storyId: Long) {
        // Logs the story tab's ordinal and the current search text before opening the result from
        // the parent fragment.
        getClient().trackEvent(
            "search_open_result",
            mutableMapOf(
                "search_tab" to SortMode.Story.ordinal,
                "search_result_text" to searchViewModel.nextCursor
            )
        )

        resultOpener.moveTo(
            requireParentFragment().childFragmentManager,
            requireParentFragment(),
            storyId
        )
    }

    override fun onLikeClick(storyId: Long) {
        getClient().trackEvent(
            "search_open_result",
            mutableMapOf(
                "search_tab" to SortMode.Story.ordinal,
                "search_result_text" to searchViewModel.nextCursor
            )
        )

        val storyIds =
            adapter.currentList.filterIsInstance<ContentItem.StoryResult>().map { it.storyId }

        // first throws if no StoryResult in the current list has this id.
        val uid =
            adapter.currentList.filterIsInstance<ContentItem.StoryResult>().first { it.storyId == storyId }.userId

        // For example, with ids [5, 8, 9] and storyId 5, clips are [8, 9]; selecting the last
        // story gives an empty list.
        val indexInList = storyIds.indexOf(storyId)

        getClient().trackEvent(
            "open_story",
            mutableMapOf("from" to "search", "story_id" to storyId, "user_id" to AuthorId(uid))
        )
        // The stories after the selected one follow it in the opened list
        storyLauncher.showListAt(
            requireParentFragment().childFragmentManager,
            requireParentFragment(),
            storyId,
            clips = storyIds.subList(indexInList + 1, storyIds.size),
            publicNext = SearchNext(
                query = getSearchText(),
                cursor = searchViewModel.storyPageModel.cursor,
                isEnd = searchViewModel.storyPageModel.isEnd,
                storyIds = arrayListOf(),
            ),
            pageSize = Page.SearchPage(getSearchText())
        )
    }

    override fun onRetry() {
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onActionRequested(type: ItemKind) {
        // Launched in viewModelScope, so the load is bound to the view model's lifetime rather
        // than this view's; the item kind is not used.
        searchViewModel.viewModelScope.launch {
            StoryNextLoad(searchViewModel).load()
        }
    }

    override fun showSearchQuery(query: String) {

    }

    override fun showResults(type: SortMode) {

    }
}
