/*
 * Drives a feed page: it loads a category's stories through the repository, maps them with
 * FeedMapper and pushes the result into a nullable FeedPageView. Every launch runs in this
 * presenter's own scope, which is the IO dispatcher plus pagingJob, so clearAll can cancel the
 * work in flight. loadFeed builds optional hashtag header items and then renders the first page.
 * applyScreenInfo appends later pages, and start polls every five minutes for a newer first story.
 * setCategory must run before any of these, because categoryType is lateinit. The presenter also
 * listens to the shared "feed_display_type" preference and rebuilds the visible list when that
 * value changes.
 */
package app.feed2

import app.crashreport.CrashListener
import app.feed2.CategoryType as FeedDisplayType
import app.model2.CategoryType
import app.model2.NewsCategory
import app.model2.StoryId
import app.utils.NetworkStatus
import app.utils.PreferenceStore
import app.utils.ResourceHelper
import common.dispatcher.DispatcherProvider
import screen.ScreenInfo
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R
import unnamed.RemoteConfigInitializer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class FeedPresenter(
    val repository: FeedRepository,
    private val localStore: FeedMapper,
    val dispatchers: DispatcherProvider,
    private val resUtils: ResourceHelper,
    private val networkUtils: NetworkStatus,
    private val logger: CrashListener
) : FeedController, CoroutineScope, PreferenceStore.PreferenceListener {

    /**
     * Every use goes through ?. so coroutines that finish after clearAll sets this to null update
     * nothing.
     */
    var view: FeedPageView? = null
    var contentSource: NotificationListener? = null
    /**
     * If this is read before setCategory, Kotlin throws UninitializedPropertyAccessException; in
     * loadFeed the outer catch turns that into the unknown-error title.
     */
    private lateinit var categoryType: CategoryType
    /**
     * Stays null until bindItem sets it or setCategory(News) sets Top, and it is passed to the
     * repository as is.
     */
    private var feedTab: NewsCategory? = null
    /**
     * It is set before the append coroutine starts and cleared in its finally block, so a second
     * applyScreenInfo is ignored while a page is loading, even if that load fails.
     */
    private val loadingFlag = AtomicBoolean(false)
    /**
     * Only getCount, reload and dismiss touch this counter; no loading path reads it.
     */
    private var pageIndex: Int = 0
    var displayTypeListener: ((FeedDisplayType) -> Unit)? = null
    private var firebaseHelper: RemoteConfigInitializer? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling its siblings. clearAll cancels only its
     * launches, so the fragment's next view (back from a page over the feed) loads with it again.
     */
    val pagingJob: Job = SupervisorJob()
    /**
     * Holds the story id of the first rendered item that has a base model; while it is null, the
     * polling loop in start does nothing.
     */
    private var lastStoryId: StoryId? = null
    init {
        // Register for changes of the feed display type preference
        val listeners = PreferenceStore.listeners
        // The listener lists are keyed by preference name, and each presenter adds itself to the
        // shared list for the display type.
        if (listeners["feed_display_type"] != null) {
            listeners["feed_display_type"]!!.add(this)
        } else {
            listeners["feed_display_type"] = mutableListOf<PreferenceStore.PreferenceListener>(this)
        }
    }

    override fun clearAll() {
        // Unregistering stops later display-type changes from calling onValueChanged on a
        // presenter whose view is gone; attachView registers it again.
        PreferenceStore.listeners["feed_display_type"]?.remove(this)
        view = null
        displayTypeListener = null
        pagingJob.cancelChildren()
    }

    override fun bindItem(category: NewsCategory, screen: ScreenInfo) {
        feedTab = category
        loadFeed(screen, true)
    }

    override fun setScreenInfo(screen: ScreenInfo, isRefresh: Boolean) {
        // Clearing the id pauses polling until loadFeed renders again and stores a new first
        // story.
        lastStoryId = null
        view?.showEmpty()
        loadFeed(screen, isRefresh)
    }

    override fun updateLayout(screen: ScreenInfo, isRefresh: Boolean) {
        lastStoryId = null
        view?.showEmpty()
        loadFeed(screen, isRefresh)
    }

    override fun setCategory(category: CategoryType) {
        categoryType = category
        // For News the tab starts at Top, which is the one banner that attachView marks as
        // selected.
        if (category == CategoryType.News) {
            feedTab = NewsCategory.Top
        }
    }

    override fun applyScreenInfo(screen: ScreenInfo) {
        // When offline, no coroutine starts and only the no-network title is shown.
        if (networkUtils.isConnected()) {
            if (!loadingFlag.get()) {
                loadingFlag.set(true)
                launch(dispatchers.ioDispatcher) {
                    try {
                        // The repository call and the mapping run on the main dispatcher, while
                        // appendItems below runs back on the IO dispatcher.
                        val model = withContext(dispatchers.mainDispatcher) {
                            localStore.toFeedModel(
                                repository.loadMorePosts(
                                    categoryType,
                                    feedTab
                                ),
                                screen
                            )
                        }
                        view?.appendItems(model.storyItems)
                    } catch (e: NotLoginException) {
                        view?.onClose()
                    } catch (e: Exception) {
                        // The view still gets an empty append, so it receives an answer to its
                        // request for more.
                        view?.appendItems(emptyList())
                        view?.setTitle2(resUtils.getStringById(R.string.error_unknown))
                        logger.onError(e)
                    } finally {
                        loadingFlag.set(false)
                    }
                }
            }
        } else {
            view?.setTitle2(resUtils.getStringById(R.string.error_no_network))
        }
    }

    override fun <T> onValueChanged(newValue: T) {
        // The callback is generic, and only String values such as the stored display-type name are
        // acted on.
        if (newValue !is String) return

        // Passes the current non-null items through localStore.mapItems; a null view gives an
        // empty list.
        val currentItems = view?.getFeedItems()?.filterNotNull() ?: emptyList()
        val rawModels = localStore.mapItems(currentItems).toMutableList()

        // Upload progress items are dropped when the display type changes
        rawModels.removeIf { it is FeedItem.UploadProgressItem }
        rawModels.removeIf { it is FeedItem.TbUploadProgressItem }
        rawModels.removeIf { it is FeedItem.SmallCardUploadProgressItem }

        view?.setItems(rawModels)

        // The listener receives the type read back from preferences, not newValue itself.
        displayTypeListener?.invoke(getState())
    }

    override fun attachView(view: FeedPageView?) {
        this.view = view
        // getOrPut creates the list if needed, and the membership check keeps a repeated
        // attachView from registering twice.
        PreferenceStore.listeners.getOrPut("feed_display_type") { mutableListOf() }
            .let { if (this !in it) it.add(this) }
        view?.setBanners(
            arrayListOf(
                NewsCategoryModel(true, NewsCategory.Top),
                NewsCategoryModel(false, NewsCategory.News),
                NewsCategoryModel(false, NewsCategory.World),
                NewsCategoryModel(false, NewsCategory.Business),
                NewsCategoryModel(false, NewsCategory.Sport),
                NewsCategoryModel(false, NewsCategory.Star),
                NewsCategoryModel(false, NewsCategory.Life),
                NewsCategoryModel(false, NewsCategory.Politics),
                NewsCategoryModel(false, NewsCategory.NewsEN)
            )
        )
    }

    override fun setState(newState: FeedDisplayType) {
        // Nothing is written when the type is unchanged; otherwise the previous name is stored
        // before the new one.
        if (getState() == newState) return
        val oldState = getState()
        PreferenceStore.putString(null, "feed_previous_display_type", oldState.name)
        PreferenceStore.putString(null, "feed_display_type", newState.name)
    }

    override fun setOnStateChanged(listener: (FeedDisplayType) -> Unit) {
        displayTypeListener = listener
        // The new listener is called at once with the stored type, or Normal when nothing is
        // stored; valueOf throws IllegalArgumentException for a stored name that is not a
        // constant.
        listener.invoke(
            FeedDisplayType.valueOf(
                PreferenceStore.getString(
                    null,
                    "feed_display_type",
                    FeedDisplayType.Normal.name
                )
            )
        )
    }

    override fun getState(): FeedDisplayType {
        return FeedDisplayType.valueOf(
            PreferenceStore.getString(
                null,
                "feed_display_type",
                FeedDisplayType.Normal.name
            )
        )
    }

    fun loadFeed(screen: ScreenInfo, isRefresh: Boolean) {
        if (networkUtils.isConnected()) {
            launch(dispatchers.ioDispatcher) {
                // On a refresh, the refresh indicator is hidden before the loading state is shown.
                if (isRefresh) view?.hideRefresh()
                view?.showLoading()

                val list = mutableListOf<FeedItem>()
                try {
                    // Header items are optional; failures here don't stop the feed from loading
                    try {
                        // Config tags come first, so distinctBy keeps their isFromConfig copy:
                        // config ["#cats"] and repository ["cats", "dogs"] give cats (from config)
                        // and dogs.
                        if (categoryType == CategoryType.Hot) {
                            val favoriteTags = firebaseHelper?.entries ?: emptyList()
                            val hashTagOnline = ArrayList<HashTagModel>()
                            favoriteTags.forEach {
                                hashTagOnline.add(HashTagModel(it.removePrefix("#"), isFromConfig = true))
                            }
                            val tags = withContext(dispatchers.mainDispatcher) { repository.getTags().map { HashTagModel(it.removePrefix("#")) } }
                            val allTags = ArrayList<HashTagModel>()
                            allTags.addAll(hashTagOnline)
                            allTags.addAll(tags)
                            val unique = allTags.distinctBy { tag -> tag.hashtag }
                            if (unique.isNotEmpty()) {
                                list.add(FeedItem.FollowingHashtagItem(unique))
                            }
                        }
                        if (categoryType == CategoryType.Following) {
                            val favorites = withContext(dispatchers.mainDispatcher) { repository.getFavorites().map { HashTagModel(it) } }
                            if (favorites.isNotEmpty()) {
                                list.add(FeedItem.FollowingHashtagItem(favorites))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val feeds = withContext(dispatchers.mainDispatcher) {
                        val data = repository.fetchPosts(categoryType, feedTab)
                        localStore.toFeedModel(data, screen)
                    }
                    // Header items go in at index 0 so they sit above the stories.
                    feeds.storyItems.addAll(0, list)
                    // If no item implements HasBaseModel, lastStoryId becomes null and polling
                    // stays off.
                    val firstTagItem = feeds.storyItems.filterIsInstance<HasBaseModel>().firstOrNull()
                    val model = firstTagItem?.baseModel
                    lastStoryId = model?.storyId
                    view?.render(feeds)
                } catch (e: NotLoginException) {
                    view?.onClose()
                } catch (e: Exception) {
                    // On a general failure the loading state is shown again along with the
                    // unknown-error title.
                    view?.showLoading()
                    view?.setTitle2(resUtils.getStringById(R.string.error_unknown))
                    logger.onError(e)
                }
            }
        } else {
            view?.setTitle2(resUtils.getStringById(R.string.error_no_network))
        }
    }

    override fun removeItem(accountId: Long) {
        launch(dispatchers.mainDispatcher) {
            try {
                // hideEmpty is called only when the repository reports the account as blocked;
                // errors are printed.
                if (repository.isBlocked(accountId)) {
                    view?.hideEmpty()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getIds(): List<Long> {
        return repository.getFollowingIds()
    }

    override fun getTitle(): String {
        return repository.getAccountId()
    }

    override fun isEmpty(): Boolean {
        return repository.isLoggedIn()
    }

    override fun selectItem(accountId: Long) {
        launch(dispatchers.mainDispatcher) {
            try {
                // scrollToTop is called only when the repository reports that the account is
                // followed, and it runs on the IO dispatcher.
                if (repository.isFollowing(accountId)) {
                    withContext(dispatchers.ioDispatcher) {
                        view?.scrollToTop()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getCount(): Int {
        return pageIndex
    }

    override fun reload() {
        pageIndex = 0
    }

    override fun dismiss() {
        pageIndex++
    }

    override val coroutineContext: CoroutineContext
        get() = dispatchers.ioDispatcher + pagingJob

    override fun setFirebaseHelper(firebaseHelper: RemoteConfigInitializer) {
        this.firebaseHelper = firebaseHelper
    }

    /**
     * The loop exits only by an exception; cancellation raises CancellationException inside delay,
     * which the catch below also prints.
     */
    override fun start() {
        launch(dispatchers.mainDispatcher) {
            try {
                // Every five minutes, check whether the first story of the feed has changed
                while (true) {
                    delay(5 * 60_000L)
                    // A null view makes isRefreshing() == false fail too, so no poll is made
                    // without a view.
                    if (lastStoryId != null && view?.isRefreshing() == false) {
                        val poll = repository.fetchStories(categoryType, feedTab)
                        // Values are compared, so a poll returning value 42 while 41 is stored
                        // saves StoryId(42) and calls showOffline once; a later 42 changes
                        // nothing.
                        if (lastStoryId == null || poll.value != lastStoryId?.value) {
                            lastStoryId = StoryId(poll.value)
                            withContext(dispatchers.ioDispatcher) {
                                view?.showOffline()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setPinned(accountId: Long, isPinned: Boolean) {
        launch(dispatchers.mainDispatcher) {
            try {
                // isPinned is passed straight to setFollowed, and failures are only printed.
                repository.setFollowed(accountId, isPinned)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
