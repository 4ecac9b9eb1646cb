/*
 * Drives a screen with two modes chosen by the view model's selectedTab: an explore grid built on
 * a Flexbox recycler, and a search-result pager with tabs. All data comes from the activity-scoped
 * SearchViewModel, through flows collected while the view is started and LiveData observed on the
 * view lifecycle. Clicks from the adapters arrive through the callback overrides, which log
 * analytics events and hand off to injected navigators or the player. The list of story listeners
 * and the back callback are shared between callbacks. onDestroyView resets the view model so the
 * next view starts again in explore mode.
 */
package search.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import android.view.inputmethod.EditorInfo
import app.analytics.getClient
import app.analytics.trackEvent
import app.mapper.SearchCoroutine
import app.mapper.exploreStoryNext
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import tw.welvivel.common.exceptions.NotLoginException
import databinding.FragmentSearchBinding
import player.ui.BindingFragment
import app.ui.listeners.TrendLevel
import kotlinx.coroutines.launch
import app.ui.LoadingController
import app.model2.ExploreNext
import app.model2.MediaSourceCallback
import app.model2.Page
import app.model2.PlayAudioData
import app.model2.Quote
import app.navigation2.ClipStarter
import app.navigation2.FragmentOpener
import app.navigation2.FragmentShower
import app.navigation2.ItemNavigator
import app.navigation2.ListNavigator
import app.navigation2.SettingsNavigator
import app.navigation2.TaggedNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.callbacks.TabTitleStyler
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import app.ui.util.showMessageResource
import app.player.parseUriOrEmpty
import app.mapper.ResultTab
import app.mapper.SearchResultItem
import app.mapper.SearchViewModel

class ExploreFragment : BindingFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate), ExploreCallbacks {
    /**
     * Obtained from the activity, so its state outlives this fragment's view and is the same
     * instance for any other fragment in that activity that asks for it.
     */
    internal val searchViewModel: SearchViewModel by activityViewModel()

    // navigator
    private val userPageNavigator: ItemNavigator by inject()

    private val exploreNavigator: ClipStarter by inject()

    private val sheetLauncher: FragmentShower by inject()

    private val storyPreviewLauncher: SettingsNavigator by inject()

    private val accountNavigator: FragmentOpener by inject()

    private val settingsService: LoadingController by inject()

    private val storyPlayerLauncher: ListNavigator by inject()

    private val searchLauncher: TaggedNavigator by inject()

    /**
     * Fetched lazily on first use, which is either the lastAudio observer set up in onViewCreated
     * or a story click.
     */
    private val playerViewModel by lazy { PlayerController.getInstance(null) }

    /**
     * The getter builds a new adapter on every read; it is read only once, when the pager is set
     * up.
     */
    private val feedPagerAdapter get() = FeedPagerAdapter(this)

    private val exploreAdapter by lazy { ExploreAdapter(this) }

    /**
     * Its enabled flag follows selectedTab, so the back press is taken only while search results
     * are showing.
     */
    private val backCallback by lazy { BackPressCallback(this) }

    /**
     * Filled by onItemClick and fed every new lastAudio value; cleared in onDestroyView so no
     * listener outlives its view.
     */
    private val storyListeners = ArrayList<MediaSourceCallback>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A Result replaces the explore list, an Error goes to showError, and every other state is
        // ignored.
        collectLatestOnStarted(searchViewModel.uiStateCopy) { state ->
            when (state) {
                is SearchViewModel.ExploreUiState.Result -> exploreAdapter.submitList(state.modelList)
                is SearchViewModel.ExploreUiState.Error -> showError(state.exception)
                else -> Unit
            }
        }
        // Only the error state of this flow reaches the user; other values are dropped.
        collectLatestOnStarted(searchViewModel.friendStateCopy) { state ->
            if (state is SearchViewModel.ExploreStoryState.Error) showError(state.exception)
        }
        collectLatestOnStarted(searchViewModel.loadingStateCopy) { state ->
            // ShowLoading replaces the list with a single spacer row and stops the swipe-refresh
            // spinner.
            if (state is SearchViewModel.LoadingState.ShowLoading) {
                exploreAdapter.submitList(listOf(SearchResultItem.SpacerItem))
                binding.includeExplore.srlExplore.isRefreshing = false
            }
        }

        // The view model chooses the page, and the pager moves to it with a smooth scroll.
        searchViewModel.pageIndex.observe(viewLifecycleOwner, Observer { position ->
            binding.includeSearch.pager.setCurrentItem(position, true)
        })
        // Explore shows the explore pane and the add-user button; SearchResult shows the result
        // pane and Cancel. Any other value hides both panes. Going back to Explore clears the
        // query, and the TextWatcher then hides the clear icon.
        searchViewModel.selectedTab.observe(viewLifecycleOwner, Observer { tab ->
            binding.includeExplore.root.isVisible = tab == ResultTab.Explore
            binding.includeSearch.root.isVisible = tab == ResultTab.SearchResult
            binding.tvCancel.isVisible = tab == ResultTab.SearchResult
            binding.ivAddUser.isVisible = tab == ResultTab.Explore
            if (tab == ResultTab.Explore) binding.etSearch.setText(null)
            backCallback.isEnabled = tab == ResultTab.SearchResult
        })
        // Wrapping with SPACE_BETWEEN lays the items out in rows that fill the width, and each row
        // can hold a different number of items.
        binding.includeExplore.rvExplore.layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.SPACE_BETWEEN
        }
        binding.includeExplore.rvExplore.adapter = exploreAdapter
        binding.includeSearch.pager.adapter = feedPagerAdapter
        binding.includeSearch.tablayout.apply {
            tabRippleColor = null
        }
        // and TabLayoutMediator to set selected color
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected)
        )
        // These pair with states by index: selected tabs use blue50 and all others gray30, since
        // ColorStateList takes the first state set that matches.
        val colors = intArrayOf(
            ResourcesCompat.getColor(resources, R.color.blue50, null),
            ResourcesCompat.getColor(resources, R.color.gray30, null)
        )
        val tabTextColors = ColorStateList(states, colors)

        // Links the tab layout to the pager so tabs and pages stay in step; each tab is styled by
        // TabTitleStyler, which gets this fragment and the color list.
        TabLayoutMediator(
            binding.includeSearch.tablayout,
            binding.includeSearch.pager,
            TabTitleStyler(this, tabTextColors),
        ).attach()
        // Adds the status bar height to the toolbar so its contents sit below the status bar area.
        binding.toolbar.updateLayoutParams<LinearLayout.LayoutParams> {
            height += this@ExploreFragment.getStatusBarHeight()
        }
        binding.etSearch.setOnEditorActionListener { textView, actionId, _ ->
            // The search key runs the query in the view model's scope.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            // The query is stored as nextCursor before the search starts. Because it is launched
            // in the view model's scope, the search keeps running even if this view is destroyed.
            val query = textView.text.toString()
            searchViewModel.nextCursor = query
            searchViewModel.viewModelScope.launch { SearchCoroutine(searchViewModel, query)() }
            // Returning true consumes the search action; other actions return false and get the
            // editor's default handling.
            true
        }
        binding.etSearch.addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The clear icon is visible only while the field holds at least one character.
                    binding.ivClear.visibility = if (s != null && s.length > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )
        // Setting an empty string fires onTextChanged, which hides the icon again.
        binding.ivClear.setOnClickListener { binding.etSearch.setText("") }
        binding.tvCancel.setOnClickListener { searchViewModel.resetFilters() }
        binding.ivAddUser.setOnClickListener { accountNavigator.open(parentFragmentManager, this) }
        // The spinner started by the pull is stopped when the loading flow emits ShowLoading.
        binding.includeExplore.srlExplore.setOnRefreshListener { onRefresh() }
        // Runs every time the view is created, so a recreated view always reloads the explore
        // page.
        searchViewModel.loadExplorePage()
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Bound to the view lifecycle, so the dispatcher drops the callback when the view is
        // destroyed.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // Each new audio value is pushed to every registered listener.
        playerViewModel.lastAudio.observe(viewLifecycleOwner) {
            storyListeners.forEach { listener ->
                listener.onSourceUpdated(it!!)
            }
        }
    }

    /**
     * Queues only the story rows, from the clicked story to the end of the list. With ids [5, 8,
     * 9], clicking 8 plays [8, 9].
     */
    override fun onUserClick(storyId: Long) {
        getClient().trackEvent("play_audio", hashMapOf("story_id" to storyId, "from" to "explore"))
        val items = exploreAdapter.currentList.filterIsInstance<SearchResultItem.StoryItem>()
        val allIds = items.map { it.storyId }
        val startIndex = allIds.indexOf(storyId)
        playerViewModel.play(PlayAudioData(allIds.subList(startIndex, allIds.size), Page.HomePage, null, ""))
    }

    /**
     * Launched in the view model's scope, so the request is not cancelled along with the view.
     */
    override fun onRefresh() {
        searchViewModel.viewModelScope.launch {
            searchViewModel.exploreStoryNext()
        }
    }

    override fun onLoadMore() {
        sheetLauncher.showPage(parentFragmentManager, this)
    }

    /**
     * Wraps the clicked story in a Quote tagged "explore". The audio URI is parsed by
     * parseUriOrEmpty and used as the cover.
     */
    override fun onStoryClick(
        storyId: Long,
        title: String,
        audioUri: String?,
        link: String,
        author: String,
        timestamp: Long,
        trendLevel: TrendLevel,
    ) {
        storyPreviewLauncher.filter(
            parentFragmentManager,
            Quote(
                storyId = storyId,
                title = title,
                cover = parseUriOrEmpty(audioUri),
                link = link,
                author = author,
                timestamp = timestamp,
                trendLevel = trendLevel,
                from = "explore",
            ),
        )
    }

    /**
     * The contains check keeps each listener registered at most once, so it is not notified twice.
     */
    override fun onItemClick(listener: MediaSourceCallback) {
        if (!storyListeners.contains(listener)) storyListeners.add(listener)
    }

    override fun onFollowClick(userId: Long) {
        getClient().trackEvent("open_userpage", hashMapOf("from" to "explore", "user_id" to userId))
        userPageNavigator.moveTo(parentFragmentManager, this, userId)
    }

    /**
     * Re-syncs the flag, because onHidden turns it off no matter which tab is selected.
     */
    override fun applySystemBars() {
        backCallback.isEnabled = searchViewModel.selectedTab.value == ResultTab.SearchResult

        super.applySystemBars()
    }

    /**
     * Opens the story list at the clicked story, passing the stories after it as clips. With ids
     * [5, 8, 9], clicking 8 gives clips [9]. The scope carries all the ids, with an empty cursor
     * and isEnd set to true.
     */
    override fun onLikeClick(storyId: Long) {
        val items = exploreAdapter.currentList.filterIsInstance<SearchResultItem.StoryItem>()
        val allIds = items.map { it.storyId }.toMutableList()
        val story = items.first { it.storyId == storyId }
        getClient().trackEvent(
            "open_story",
            hashMapOf("from" to "explore", "story_id" to storyId, "user_id" to story.authorId),
        )
        val startIndex = allIds.indexOf(storyId)
        storyPlayerLauncher.showListAt(
            parentFragmentManager,
            this,
            storyId,
            clips = allIds.subList(startIndex + 1, allIds.size),
            scope = ExploreNext(cursor = "", isEnd = true, storyIds = allIds),
        )
    }

    /**
     * Resetting the three story states and the tab means the next view starts in explore mode with
     * no stale errors. The listeners belong to views that are now gone, so they are cleared.
     */
    override fun onDestroyView() {
        searchViewModel.hashtagState.value = SearchViewModel.ExploreStoryState.None
        searchViewModel.followState.value = SearchViewModel.ExploreStoryState.None
        searchViewModel.storyState.value = SearchViewModel.ExploreStoryState.None
        searchViewModel.selectedTab.value = ResultTab.Explore
        storyListeners.clear()
        super.onDestroyView()
    }

    override fun onTagClick(tag: String) {
        searchLauncher.attachTag(parentFragmentManager, this, tag)
    }

    /**
     * In search mode, retry resets the filters; in explore mode, it scrolls back to the top. Every
     * child that is a BindingFragment then gets its own onRetry.
     */
    override fun onRetry() {
        when(searchViewModel.selectedTab.value) {
            ResultTab.SearchResult -> {
                searchViewModel.resetFilters()
            }
            ResultTab.Explore -> {
                binding.includeExplore.rvExplore.scrollToPosition(0)
            }
            else -> {}
        }
        childFragmentManager.fragments.forEach { it ->
            when(it) {
                is BindingFragment<*> -> it.onRetry()
            }
        }
    }

    /**
     * A NotLoginException sends the user to sign in and closes this screen; any other error shows
     * the generic message.
     */
    private fun showError(exception: Throwable) {
        if (exception is NotLoginException) {
            exploreNavigator.start()
            requireActivity().finish()
        } else {
            showMessageResource(R.string.error_unknown)
        }
    }

    /**
     * Back presses pass through while this fragment is hidden; applySystemBars turns interception
     * back on if search results are showing.
     */
    override fun onHidden() {
        backCallback.isEnabled = false
    }
}
