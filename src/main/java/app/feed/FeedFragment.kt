/*
 * Shows one feed category as a vertical list of story cards, with a horizontal strip of news
 * categories that is used only for the News category. Loading is done by the FeedController
 * presenter. onViewCreated attaches the presenter, sets its category and screen size, and calls
 * start last. The presenter then drives the screen through the FeedPageView callbacks (setItems,
 * appendItems, render, setBanners and others). Edits to single items copy the adapter's current
 * list, change the copy and submit it back. Card callbacks are collected in deduplicated listener
 * lists, and muted ExoPlayer instances are cached per URL until onDestroyView releases them.
 */
package app.feed

import app.analytics.getClient
import app.analytics.trackEvent
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import player.ui.BindingFragment
import addfriend.ActionClickListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import eightbitlab.com.blurview.BlurView
import app.feed2.CategoryType as CardSize
import app.feed2.FeedController
import app.feed2.FeedItem
import app.feed2.FeedModel
import app.feed2.FeedPageView
import app.ui.listeners.StoryDismissListener as FeedTouchListener
import app.feed2.HasBaseModel
import app.feed2.IndexListener
import app.feed2.NewsCategoryModel
import app.model2.CategoryType
import app.model2.FeedNext
import app.model2.Page
import app.model2.PlayAudioData
import app.model2.MediaSourceCallback as PlayerStateListener
import app.model2.Quote
import app.model2.ReactionDomain
import app.model2.ReactionType
import app.model2.StoryId
import app.ui.listeners.Reaction
import app.ui.listeners.StoryBaseModel
import app.ui.listeners.StoryDismissListener
import app.listeners.DispatchRunnable
import app.ui.TouchListener
import app.navigation2.AppNavigatorHolder
import app.navigation2.FragmentShower
import host.BottomNavigationController
import app.navigation2.LongFlagNavigator
import tw.welvivel.miin.R
import app.binding.feed.CommentSheetBinding
import tw.welvivel.miin.player.PlayerController
import tw.welvivel.miin.upload.UploadService
import app.ui.util.showMessage
import app.ui.util.getScreenSize

class FeedFragment : BindingFragment<CommentSheetBinding>(CommentSheetBinding::inflate),
    FeedPageView,
    CategoryEventListener,
    TouchListener {
    /**
     * Lazy because requireContext throws until the fragment is attached; the first reads happen in
     * onViewCreated or in later callbacks.
     */
    private val player by lazy { PlayerController.getInstance(requireContext()) }
    private val feedHelper by lazy { FeedComponent(requireContext()) }
    /**
     * Created by FeedComponent on first access and kept for the fragment's lifetime, so one
     * presenter outlives view recreation; onDestroyView only calls clearAll on it.
     */
    val presenter: FeedController by lazy { feedHelper.createPresenter() }
    /**
     * Filled by bindAudioListener without duplicates; each value of the player's currentAudio is
     * passed to every entry, and onDestroyView empties the list.
     */
    private val storyListeners: ArrayList<PlayerStateListener> = arrayListOf()
    /**
     * Its currentList is the single copy of the feed items: the edit methods below read it, change
     * a mutable copy and submit a new list.
     */
    val storyAdapter: FeedAdapter by lazy { FeedAdapter(this) }
    /**
     * Attached to rvCategory only for News; its selected entry supplies the news category in
     * onStoryClick and onReactionClick.
     */
    private val categoryAdapter: CategoryAdapter by lazy { CategoryAdapter(this) }
    /**
     * Each navigator is read from the shared app navigator on first use; field names and the
     * properties they read differ, e.g. audioStarter holds archiveNavigator and homeStarter holds
     * loginStarter.
     */
    private val audioStarter by lazy { AppNavigatorHolder.getInstance().appNavigator.archiveNavigator }
    private val homeStarter by lazy { AppNavigatorHolder.getInstance().appNavigator.loginStarter }
    private val storyNavigator by lazy { AppNavigatorHolder.getInstance().appNavigator.storyNavigator }
    private val quoteNavigator by lazy { AppNavigatorHolder.getInstance().appNavigator.searchNavigator }
    private val userNavigator by lazy { AppNavigatorHolder.getInstance().appNavigator.idNavigator }
    /** Opens the channel explore page (addfriend/ActionClickListener kind 2). */
    @JvmField val pageShower: Lazy<FragmentShower> = lazy { AppNavigatorHolder.getInstance().appNavigator.fragmentShower }
    /**
     * Reads the same storyNavigator property as storyNavigator; onStoryClick, openLatestStory and
     * openStory use this field, openStoryDetail the other one.
     */
    private val storyPlayerNavigator by lazy {
        AppNavigatorHolder.getInstance().appNavigator.storyNavigator
    }
    private val blockController by lazy { AppNavigatorHolder.getInstance().appNavigator.reportNavigator }
    private val hashtagNavigator by lazy { AppNavigatorHolder.getInstance().appNavigator.tagNavigator }

    /**
     * Resolved through Koin by UnblockServiceProvider on first access; SYNCHRONIZED runs that
     * lookup once even if two threads read it first at the same time.
     */
    private val unblockController by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UnblockServiceProvider(this))

    var firstMediaUri: Uri = Uri.EMPTY
    /**
     * Taken from the argument written by newInstance; with no arguments or no such key it is Hot,
     * and a name that matches no CategoryType constant makes valueOf throw
     * IllegalArgumentException.
     */
    val category: CategoryType by lazy {
        CategoryType.valueOf(arguments?.getString(ARG_CATEGORY_NAME) ?: CategoryType.Hot.name)
    }
    private val bottomNavigator: BottomNavigationController by lazy { context as BottomNavigationController }
    /**
     * Filled by registerListener; a listener already present is not added again.
     */
    val categoryListeners: ArrayList<FeedStateListener> = arrayListOf()
    // Upload progress rows registered through setScrollListener; PublishProgressHandler feeds them.
    val indexListeners: ArrayList<IndexListener> = arrayListOf()
    /**
     * Filled by showDialog without duplicates; onHidden and every onTouch call onDismiss on each
     * entry, and this class does not remove entries after that.
     */
    val viewedStories: ArrayList<StoryDismissListener> = arrayListOf()
    /**
     * Filled by addTouchListener, which does not check for duplicates.
     */
    var touchListeners: ArrayList<FeedTouchListener> = arrayListOf()


    companion object {
        private const val ARG_CATEGORY_NAME = "feed_category"

        // Arguments are the only way the category reaches the fragment, so one made with the plain
        // constructor shows Hot.
        fun newInstance(category: CategoryType): FeedFragment {
            val fragment = FeedFragment()
            val args = Bundle()
            args.putString(ARG_CATEGORY_NAME, category.name)
            fragment.arguments = args

            return fragment
        }
    }

    // Item hidden by hideStory, put back when an upload is cancelled.
    private var pendingItem: FeedItem? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefresh.setColorSchemeResources(R.color.blue50)
        // The same refresh() is reached from onRefresh2, onLike and onStoryUploaded does the same
        // presenter call.
        binding.swipeRefresh.setOnRefreshListener { refresh() }

        binding.secondListView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.secondListView.adapter = storyAdapter
        binding.secondListView.addOnScrollListener(BottomScrollListener(this))

        // For other categories the strip gets no adapter or item touch listener and starts hidden.
        if (category == CategoryType.News) {
            binding.rvCategory.adapter = categoryAdapter
            binding.rvCategory.addOnItemTouchListener(ScrollTouchListener(this))
        }
        binding.rvCategory.isVisible = category == CategoryType.News
        binding.rvCategory.itemAnimator = null

        presenter.setOnStateChanged(CategoryTypeAnimator(this))

        binding.explore.setOnClickListener(ActionClickListener(this, 2))

        // Both upload observers are tied to viewLifecycleOwner, so LiveData drops them when the
        // view is destroyed and a new view registers fresh ones.
        UploadService.resultUri.observe(viewLifecycleOwner, Observer(FirstMediaUriSetter(this)))

        UploadService.progress.observe(viewLifecycleOwner, Observer(PublishProgressHandler(this, binding)))

        // Order matters: the view, helper, category and screen size are all handed over before
        // presenter.start() at the end of this method; this first setScreenInfo passes true, while
        // onRetry and onResumeFeed pass false.
        presenter.attachView(this@FeedFragment)
        presenter.setFirebaseHelper(unblockController)
        presenter.setCategory(category)
        presenter.setScreenInfo(getScreenSize(), true)

        // Fans every currentAudio value out to the card listeners gathered by bindAudioListener.
        player.currentAudio.observe(viewLifecycleOwner, Observer { item ->
            for (listener in storyListeners) {
                listener.onSourceUpdated(item)
            }
        })

        // View.post defers the runnable to the main thread's queue, so it runs after onViewCreated
        // has returned.
        binding.recyclerViewContainer.post(DispatchRunnable(this, 1))

        binding.cvNewStory.setOnTouchListener(CardTouchListener(this))

        // Runs for every touch dispatched to the root layout; on release it turns the pinch scale
        // into a card-size step and resets the scale, and while two or more fingers are down it
        // feeds the scale detector and consumes the event.
        binding.constraintLayout.onDispatchTouchListener = lambda@{ ev ->
            if ((ev.action == MotionEvent.ACTION_UP) || (ev.action == MotionEvent.ACTION_CANCEL)) {

                // Only an exact 0.7f counts as a shrink: TomBear becomes Normal, and Normal or
                // Small becomes Small; any other scale skips this block but is still animated back
                // to 1 below.
                if (binding.secondListView.scaleX == 0.7f) {
                    presenter.setState(
                        when (presenter.getState()) {
                            CardSize.TomBear -> CardSize.Normal
                            CardSize.Normal -> CardSize.Small
                            else -> CardSize.Small
                        }
                    )
                    // The midpoint of the visible rows becomes centerPosition, e.g. first 4 and
                    // last 9 give (9 + 4) / 2 = 6; with no visible rows both calls return -1,
                    // giving -1.
                    val linearLayoutManager =
                        binding.secondListView.layoutManager as? LinearLayoutManager
                    val centeredItemPosition = if (linearLayoutManager != null) {
                        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                        (linearLayoutManager.findLastVisibleItemPosition() + firstVisibleItemPosition) / 2
                    } else {
                        0
                    }
                    centerPosition = centeredItemPosition
                }
                // The mirror case for an exact 1.3f: Small becomes Normal, and Normal or TomBear
                // becomes TomBear.
                if (binding.secondListView.scaleX == 1.3f) {
                    presenter.setState(
                        when (presenter.getState()) {
                            CardSize.Small -> CardSize.Normal
                            CardSize.Normal -> CardSize.TomBear
                            else -> CardSize.TomBear
                        }
                    )
                    val linearLayoutManager =
                        binding.secondListView.layoutManager as? LinearLayoutManager
                    val centeredItemPosition = if (linearLayoutManager != null) {
                        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                        (linearLayoutManager.findLastVisibleItemPosition() + firstVisibleItemPosition) / 2
                    } else {
                        0
                    }
                    centerPosition = centeredItemPosition
                }
                // Fades the blur set by applyBlur and scales the list back to 1;
                // requireParentFragment throws when there is no parent fragment, and the safe cast
                // skips the call when the parent is not a UserInputListener.
                fadeOutBlur(binding.blurView)
                binding.secondListView.animate().scaleX(1f).scaleY(1f).start()
                (requireParentFragment() as? UserInputListener)?.setPagingEnabled(false)
            }
            // Multi-finger events go to the scale detector and are consumed by returning true;
            // single-finger events return false and continue to the children.
            return@lambda if (ev.pointerCount > 1) {
                scaleDetector.onTouchEvent(ev)
                (requireParentFragment() as? UserInputListener)?.setPagingEnabled(true)
                true
            } else {
                false
            }
        }


        // On Android 12 and later the library's default blur is used; older versions use
        // BlurTransform. Either way blur starts off until applyBlur turns it on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.blurView
                .setupWith(binding.recyclerViewContainer)
                .setBlurEnabled(false)
        } else {
            binding.blurView.setupWith(
                binding.recyclerViewContainer,
                BlurTransform(requireContext())
            ).setBlurEnabled(false)
        }
        // Started last, after the view, listeners and blur view are ready.
        presenter.start()
    }

    /**
     * A radius of 0 or below turns blur off. The radius is always stored in the view's tag so
     * fadeOutBlur can start from it: applyBlur(v, 12f) followed by fadeOutBlur(v) animates 12 down
     * to 0.
     */
    fun applyBlur(view: BlurView, radius: Float) {
        if (radius <= 0f) {
            view.setBlurEnabled(false)
        } else {
            view.setBlurEnabled(true)
            view.setBlurRadius(radius)
        }
        view.tag = radius
    }

    fun fadeOutBlur(view: BlurView) {
        // A tag that is not a Float, e.g. when applyBlur was never called on this view, means no
        // animation; the ValueAnimator runs with its default duration.
        val radius = view.tag as? Float
        if (radius != null) {
            val animator = ValueAnimator.ofFloat(radius, 0f)
            animator.addUpdateListener(BlurAnimationListener(this, view))
            animator.start()
        }
    }

    fun updateLike(storyId: StoryId, isLiked: Boolean) {
        // Rebuilds the list in order, putting a new item with a copied model in place of the
        // matching story so the submitted list holds a changed element.
        val updatedItems = arrayListOf<FeedItem>()
        storyAdapter.currentList.forEach { item ->
            if (item !is HasBaseModel)
                updatedItems.add(item)
            else if (item.baseModel.storyId == storyId) {
                val originalModel = item.baseModel

                val updatedLikeCount = originalModel.commentCount + if (isLiked) -1 else 1

                val updatedModel: StoryBaseModel = originalModel.copy(commentCount = updatedLikeCount)
                when (item) {
                    is FeedItem.IntegratedStoryItem -> updatedItems.add(FeedItem.IntegratedStoryItem(updatedModel))
                    is FeedItem.StoryWithPictureItem -> updatedItems.add(FeedItem.StoryWithPictureItem(updatedModel))
                    is FeedItem.HotWithPictureAnimatedItem -> updatedItems.add(
                        FeedItem.HotWithPictureAnimatedItem(
                            updatedModel
                        )
                    )

                    is FeedItem.SmallCardItem -> updatedItems.add(FeedItem.SmallCardItem(updatedModel))

                    else -> {
                    }
                }
            } else {
                updatedItems.add(item)
            }
        }
        storyAdapter.submitList(updatedItems.toList())
    }

    /**
     * Rebuilds the matching story with adjusted reaction counts and myReaction. Example: counts
     * Haha 3 and Nice 5, prev = the haha icon, next = the nice icon give Haha 2, Nice 6 and
     * myReaction "nice".
     */
    fun updateReaction(storyId: StoryId, prevEmojiId: Int, nextEmojiId: Int) {
        val updatedItems = arrayListOf<FeedItem>()
        storyAdapter.currentList.forEach { item ->
            if (item !is HasBaseModel)
                updatedItems.add(item)
            else if (item.baseModel.storyId == storyId) {
                val modifiedMyReactions = arrayListOf<ReactionDomain>()
                // A story without reactions starts from all five reaction types at count 0, so
                // there is an entry for the icons to match.
                val myReactions = item.baseModel.reactions?.toMutableList() ?: mutableListOf()
                if (myReactions.isEmpty()) {
                    myReactions.addAll(
                        listOf(
                            ReactionDomain(ReactionType.Haha, 0L),
                            ReactionDomain(ReactionType.What, 0L),
                            ReactionDomain(ReactionType.Wtf, 0L),
                            ReactionDomain(ReactionType.Nice, 0L),
                            ReactionDomain(ReactionType.Cry, 0L)
                        )
                    )
                }

                // Icons are compared through Reaction.fromValue(...).iconRes; when next is the
                // default icon the reaction is being cleared, so only the previous one is
                // decremented.
                myReactions.forEach { domain ->
                    if (R.drawable.ic_emoji_default == nextEmojiId) {
                        if (Reaction.fromValue(domain.reaction.value).iconRes == prevEmojiId) {
                            modifiedMyReactions.add(
                                domain.copy(count = domain.count - 1)
                            )
                        } else
                            modifiedMyReactions.add(domain)
                    } else {
                        when (Reaction.fromValue(domain.reaction.value).iconRes) {
                            prevEmojiId -> modifiedMyReactions.add(
                                domain.copy(count = domain.count - 1)
                            )

                            nextEmojiId -> modifiedMyReactions.add(
                                domain.copy(count = domain.count + 1)
                            )

                            else -> modifiedMyReactions.add(domain)
                        }
                    }
                }
                // Any next icon outside the five reaction drawables, the default one included,
                // leaves myReaction as an empty string.
                val updatedModel = item.baseModel.copy(
                    reactions = modifiedMyReactions,
                    myReaction = when (nextEmojiId) {
                        R.drawable.ic_emoji_nice -> "nice"
                        R.drawable.ic_emoji_haha -> "haha"
                        R.drawable.ic_emoji_what -> "what"
                        R.drawable.ic_emoji_whole_day -> "wtf"
                        R.drawable.ic_emoji_cry -> "cry"
                        else -> ""
                    }
                )
                when (item) {
                    is FeedItem.IntegratedStoryItem -> updatedItems.add(FeedItem.IntegratedStoryItem(updatedModel))
                    is FeedItem.StoryWithPictureItem -> updatedItems.add(FeedItem.StoryWithPictureItem(updatedModel))
                    is FeedItem.HotWithPictureAnimatedItem -> updatedItems.add(
                        FeedItem.HotWithPictureAnimatedItem(
                            updatedModel
                        )
                    )

                    is FeedItem.SmallCardItem -> updatedItems.add(FeedItem.SmallCardItem(updatedModel))

                    else -> {
                    }
                }
            } else {
                updatedItems.add(item)
            }
        }
        storyAdapter.submitList(updatedItems.toList())
    }

    /**
     * Both userId and storyId must match; only the first match is removed, and without a match
     * nothing is submitted.
     */
    fun removeUserStory(userId: Long, storyId: StoryId) {
        val currentList = storyAdapter.currentList.toMutableList()
        currentList.firstOrNull {
            when (it) {
                is HasBaseModel -> (it.baseModel.userId.value == userId) && (it.baseModel.storyId == storyId)
                else -> false
            }
        }?.let {
            currentList.removeAt(currentList.indexOf(it))
            storyAdapter.submitList(currentList.toList())
        }
    }

    /**
     * Only the first match is removed; its item replaces any earlier pendingItem, and with no
     * match pendingItem keeps its value.
     */
    fun hideStory(storyId: StoryId) {
        val currentList = storyAdapter.currentList.toMutableList()
        currentList.firstOrNull {
            it is HasBaseModel && it.baseModel.storyId == storyId
        }?.let {
            pendingItem = it
            currentList.remove(it)
            storyAdapter.submitList(currentList.toList())
        }
    }

    /**
     * Ignored while isMultiTouch is set by onTouch, so a tap during a pinch opens nothing.
     * Otherwise it pauses every card player, logs two events and opens the story player with the
     * ids after the clicked one.
     */
    override fun onStoryClick(model: StoryBaseModel) {
        if (!isMultiTouch) {
            exoPlayers.forEach {
                it.value.pause()
            }
            getClient().trackEvent(
                "open_story",
                mutableMapOf<String, Any>(
                    "from" to "feed",
                    "story_id" to model.storyId.value,
                    "user_id" to model.userId
                )
            )
            getClient().trackEvent(
                "scroll_feed",
                mutableMapOf<String, Any>(
                    "num_of_stories" to presenter.getCount()
                )
            )
            presenter.reload()
            val ids: List<Long> = presenter.getIds()
            // For News exactly one entry is expected to be selected; first throws
            // NoSuchElementException if none is.
            val newsCategory = if (category == CategoryType.News) {
                categoryAdapter.currentList.first { it.isSelected }.newsCategoryType
            } else null
            // The clips are the ids after the clicked story, e.g. ids [10, 20, 30, 40] and story
            // 20 give [30, 40]; an id not in the list gives indexOf -1, so all ids are passed.
            val storyId = model.storyId.value
            storyPlayerNavigator.showList(
                fm = requireParentFragment().parentFragmentManager,
                parent = requireParentFragment(),
                userId = storyId,
                clips = ids.subList(ids.indexOf(storyId) + 1, ids.size),
                followingNext = FeedNext(
                    category,
                    newsCategory,
                    presenter.getTitle(),
                    presenter.isEmpty(),
                    arrayListOf()
                ),
                pageSize = Page.FeedPage(category.key, newsCategory?.id)
            )
        }
    }

    /**
     * Plays audio from the tapped story to the end of the loaded feed, e.g. stories [10, 20, 30]
     * and id 20 queue [20, 30]. The id must be in the current list: indexOf returns -1 otherwise,
     * and subList(-1, ...) throws IndexOutOfBoundsException.
     */
    override fun onReactionClick(storyId: Long) {
        getClient().trackEvent(
            "play_audio",
            mutableMapOf<String, Any>(
                "story_id" to storyId,
                "from" to "feed"
            )
        )
        val list: List<Long> =
            this.storyAdapter.currentList.filterIsInstance<HasBaseModel>().map { it.baseModel.storyId.value }
        val position = list.indexOf(storyId)
        val selection = list.subList(position, list.size)

        val selectedFeedCategoryName = if (category == CategoryType.News) {
            categoryAdapter.currentList.first { it.isSelected }.newsCategoryType.id
        } else null

        val payload = PlayAudioData(
            selection,
            Page.FeedPage(category.key, selectedFeedCategoryName),
            null,
            presenter.getTitle()
        )
        player.play(payload)
    }

    /**
     * The same navigator call as onUserReportClick; only the final flag differs, false here and
     * true there.
     */
    override fun onCommentClick(storyId: Long) {
        listeners.selectItem(
            requireParentFragment().parentFragmentManager,
            storyId,
            false
        )
    }

    override fun onUserClick(userId: Long) {
        userNavigator.moveTo(
            requireParentFragment().parentFragmentManager,
            requireParentFragment(),
            userId
        )
    }

    override fun onAvatarClick(userId: Long) {
        onUserClick(userId)
    }

    fun onUserReportClick(model: StoryBaseModel) {
        listeners.selectItem(
            requireParentFragment().parentFragmentManager,
            model.storyId.value,
            true
        )
    }

    /**
     * Passes 0L as the id, where openStory passes the real story id to the same navigator.
     */
    fun openLatestStory() {
        storyPlayerNavigator.showList(
            requireParentFragment().parentFragmentManager,
            requireParentFragment(),
            0L
        )
    }

    fun openStory(storyId: Long) {
        storyPlayerNavigator.showList(
            requireParentFragment().parentFragmentManager,
            requireParentFragment(),
            storyId
        )
    }

    /**
     * Stores the listener once; it is dismissed on onHidden and on every touch.
     */
    override fun showDialog(listener: StoryDismissListener) {
        if (viewedStories.contains(listener)) return
        viewedStories.add(listener)
    }

    override fun onHidden() {
        super.onHidden()
        viewedStories.forEach {
            it.onDismiss()
        }
    }

    /**
     * Pauses all card players before starting the home screen and finishing the host activity.
     */
    override fun onClose() {
        exoPlayers.forEach {
            it.value.pause()
        }
        homeStarter.start()
        this.requireActivity().finish()
    }

    override fun setItems(stories: List<FeedItem>) {
        // The callback runs only after the adapter has committed the new list.
        storyAdapter.submitList(stories, ListUpdateRunnable(binding, this, stories))
    }

    /**
     * A trailing PaginationItem is dropped before appending, e.g. [A, B, Pagination] plus [C, D]
     * gives [A, B, C, D]; a list without one is appended to as it is.
     */
    override fun appendItems(stories: List<FeedItem>) {
        val appended =
            if (storyAdapter.currentList.lastOrNull() is FeedItem.PaginationItem
            ) storyAdapter.currentList.dropLast(1) // remove pagination item
            else storyAdapter.currentList
        storyAdapter.submitList(appended + stories)
    }

    override fun render(model: FeedModel) {
        // A hostCount of 0 selects the non-following hint and any other count the following hint;
        // the text is set before the items are submitted.
        binding.hint.text = if (model.hostCount == 0)
            getString(R.string.feed_non_following_empty_hint)
        else
            getString(R.string.feed_following_empty_hint)
        storyAdapter.submitList(model.storyItems, LoadingStateRunnable(binding, model))
    }

    override fun onRetry() {
        presenter.setScreenInfo(getScreenSize(), false)
    }

    fun onResumeFeed() {
        presenter.setScreenInfo(getScreenSize(), false)
    }

    /**
     * Reports whether cvNewStory is visible, which showOffline sets and showEmpty clears; the
     * swipe refresh state plays no part.
     */
    override fun isRefreshing(): Boolean {
        return binding.cvNewStory.isVisible
    }

    override fun setBanners(list: List<NewsCategoryModel>) {
        categoryAdapter.submitList(list)
    }

    override fun setScrollListener(scrollListener: IndexListener?) {
        // Holders register again on every bind, so one already in the list is not added twice.
        if (scrollListener == null || scrollListener in indexListeners) return
        indexListeners.add(scrollListener)
    }

    /**
     * A new listener is told the current state at once, so it does not wait for the next change.
     */
    override fun registerListener(listener: FeedStateListener) {
        if (listener in categoryListeners) return
        categoryListeners.add(listener)
        listener.onStateChanged(presenter.getState())
    }

    /**
     * The storyId is not used; the presenter is only told to dismiss.
     */
    override fun onStoryViewed(storyId: StoryId) {
        presenter.dismiss()
    }

    /**
     * Asks the presenter for the new category, then rebuilds the strip so only the tapped category
     * is selected, e.g. tapping the third of four entries gives false, false, true, false.
     */
    override fun onNewsCategoryClick(model: NewsCategoryModel) {
        presenter.bindItem(model.newsCategoryType, getScreenSize())
        categoryAdapter.submitList(categoryAdapter.currentList.map {
            NewsCategoryModel(it.newsCategoryType == model.newsCategoryType, it.newsCategoryType)
        })
    }

    fun addTouchListener(listener: FeedTouchListener) {
        touchListeners.add(listener)
    }

    override fun setTitle2(message: String) {
        showMessage(message)
    }

    /**
     * Uses storyNavigator, not storyPlayerNavigator, after pausing every card player.
     */
    fun openStoryDetail(storyId: Long) {
        exoPlayers.forEach {
            it.value.pause()
        }
        storyNavigator.showList(
            requireParentFragment().parentFragmentManager,
            requireParentFragment(),
            storyId
        )
    }

    override fun showLoading() {
        binding.nothing.isVisible = false
        binding.loadingProgress.isVisible = true
    }

    override fun hideRefresh() {
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Sends an empty bundle under "key_feed_unblock_user" through the activity's fragment manager;
     * only listeners set for that key there receive it.
     */
    override fun hideEmpty() {
        requireActivity().supportFragmentManager.setFragmentResult("key_feed_unblock_user", bundleOf())
    }

    override fun bindAudioListener(listener: PlayerStateListener) {
        if (listener !in storyListeners) {
            storyListeners.add(listener)
        }
    }

    /**
     * initialId is not used; only the current screen size is passed on.
     */
    fun loadMore(initialId: Long) {
        presenter.applyScreenInfo(getScreenSize())
    }

    fun refresh() {
        presenter.updateLayout(getScreenSize(), true)
    }

    fun onReselected() {

    }

    fun onStoryUploaded(storyId: Long) {
        presenter.updateLayout(getScreenSize(), true)
    }

    override fun getFeedItems(): List<FeedItem> {
        return storyAdapter.currentList
    }

    override fun showOffline() {
        binding.cvNewStory.isVisible = true
    }

    override fun showEmpty() {
        binding.cvNewStory.isVisible = false
    }

    fun isRefreshable(): Boolean {
        return true
    }

    override fun onShareClick(model: StoryBaseModel) {
        exoPlayers.forEach {
            it.value.pause()
        }

        val quote = Quote(
            model.storyId.value,
            model.storyTitle,
            model.pictureUrl?.let { Uri.parse(it) },
            model.shareLink,
            model.nickName,
            model.createAt,
            model.trendLevel,
            "feed"
        )
        quoteNavigator.search(
            requireParentFragment()
                .parentFragmentManager,
            selectedQuote = quote
        )
    }

    override fun onHashtagClick(hashtag: String) {
        hashtagNavigator.attachTag(
            requireParentFragment()
                .parentFragmentManager,
            requireParentFragment(),
            hashtag
        )
    }

    override fun showMessage(message: String) = showMessage(message as CharSequence)

    // Nothing in the app calls it: stories open through onStoryClick.
    override fun showStories(storyList: StoryBaseModel?) = Unit

    override fun clearFeed() {
        storyAdapter.submitList(emptyList())
    }

    // Long presses do nothing on the feed, as on the other story lists.
    override fun onStoryLongClick(model: StoryBaseModel) = Unit

    override fun onStoryDeleted(storyId: Long) = hideStory(StoryId(storyId))

    override fun onDelete(id: Long) = hideStory(StoryId(id))

    override fun onRefresh2() = refresh()

    override fun onLike(id: Long) = refresh()

    /**
     * Only the first URL is checked; an empty list passes an empty string to the player.
     */
    override fun isAudioPlaying(audio: List<String>): Boolean {
        return player.isPlaying(audio.firstOrNull() ?: "")
    }

    /**
     * Returns quietly when detached; otherwise it smooth-scrolls to position 0 at the speed
     * SmoothScroller sets.
     */
    override fun scrollToTop() {
        val context = context ?: return
        val linearSmoothScroller: LinearSmoothScroller = SmoothScroller(context = context)
        linearSmoothScroller.targetPosition = 0
        binding.secondListView.layoutManager?.startSmoothScroll(linearSmoothScroller)
    }

    /**
     * Sends "retry_action" to UploadService; nothing happens when the host is not an
     * AppCompatActivity or the fragment has no activity.
     */
    override fun showProgress() {
        val context = activity as? AppCompatActivity
        if (context != null) {
            val intent = Intent(context, UploadService::class.java)
            intent.action = "retry_action"
            context.startService(intent)
        }
    }

    /**
     * Sends "stop_foreground_action" to UploadService, then puts the hidden item back at index 1.
     * add(1, ...) throws IndexOutOfBoundsException on an empty list, so at least one item must be
     * present.
     */
    override fun refreshFeed() {
        val context = activity as? AppCompatActivity
        if (context != null) {
            val intent = Intent(context, UploadService::class.java)
            intent.action = "stop_foreground_action"
            context.startService(intent)
            val item = pendingItem
            if (item != null) {
                val list = storyAdapter.currentList.toMutableList()
                list.add(1, item)
                pendingItem = null
                storyAdapter.submitList(list)
            }
        }
    }

    override fun onMoreClick(model: StoryBaseModel) {
        blockController.showDetail(
            requireParentFragment().parentFragmentManager,
            requireParentFragment(),
            model.storyId,
            null,
            null
        )
    }

    /**
     * The positive button goes to ConfirmClickListener with the model, and the negative button to
     * the shared DismissClickListener instance.
     */
    override fun showUnblockDialog(model: StoryBaseModel) {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.alert_unblock_title))
        builder.setMessage(getString(R.string.alert_unblock_content, model.userName))
        builder.setPositiveButton(getString(R.string.blocked_use_list_unblock), ConfirmClickListener(this, model))
        val dialog = builder.setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE).create()
        dialog.show()
    }

    override fun onFollowChanged(userId: Long, following: Boolean) {
        presenter.setPinned(userId, following)
    }

    /**
     * Clears the audio listeners and the presenter's state along with the view, since the
     * presenter and this fragment outlive it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        storyListeners.clear()
        presenter.clearAll()
        // The card players go with the view; the cards of a new view make their own.
        exoPlayers.forEach {
            it.value.release()
        }
        exoPlayers.clear()
    }

    /**
     * One muted player per media URL, filled by createAudioPlayer and paused together before any
     * navigation away from the feed.
     */
    @JvmField val exoPlayers: MutableMap<String, ExoPlayer> = mutableMapOf()

    /**
     * A URL seen before returns its cached player. A new player is muted, does not start on its
     * own, repeats its single item (1 is Player.REPEAT_MODE_ONE) and starts loading at once
     * through prepare.
     */
    override fun createAudioPlayer(url: String): ExoPlayer {
        if (url in exoPlayers) return exoPlayers[url]!!

        val player = ExoPlayer.Builder(this.requireContext())
            .build()
        player.volume = 0f
        val item = MediaItem.fromUri(url)
        player.setMediaSource(DefaultMediaSourceFactory(this.requireContext()).createMediaSource(item))
        player.playWhenReady = false
        player.repeatMode = 1
        player.prepare()

        exoPlayers[url] = player
        return player
    }

    /**
     * Resolved through Koin by NavigatorProvider on first use; used by onCommentClick and
     * onUserReportClick.
     */
    private val listeners: LongFlagNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED, NavigatorProvider(this))

    private var lastTouchY = 0.0f
    /**
     * Set to the midpoint of the visible rows whenever a pinch is released at exactly 0.7 or 1.3
     * scale.
     */
    var centerPosition = 0
    private val scaleDetector: ScaleGestureDetector by lazy {
        ScaleGestureDetector(
            requireContext(),
            PinchZoomListener(this)
        )
    }

    /**
     * Reset on every onTouch call and set when more than one finger is down; onStoryClick is
     * ignored while it is true.
     */
    var isMultiTouch: Boolean = false

    /**
     * Dismisses every viewed story on each call, even for a null event, and never consumes the
     * event.
     */
    override fun onTouch(event: MotionEvent?): Boolean {
        isMultiTouch = false
        viewedStories.forEach {
            it.onDismiss()
        }
        if (event == null) return false

        if (event.pointerCount > 1) {
            isMultiTouch = true
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.y
        }

        if (event.action == MotionEvent.ACTION_MOVE) {
            if (!isMultiTouch) {
                // Compares against the previous move, not the press, so only moves of more than 10
                // px per event toggle the strip: y 300 then 315 gives 15 and shows it, y 315 then
                // 300 gives -15 and hides it.
                val diffY = event.y - lastTouchY
                lastTouchY = event.y
                if (diffY > 10) {
                    binding.rvCategory.isVisible = true
                } else if (diffY < -10) {
                    binding.rvCategory.isVisible = false
                }
            }
        }

        return false
    }
}
