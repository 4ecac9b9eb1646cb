/*
 * Shows a hashtag's page and forwards the user's actions to HashtagPresenter. onAttach builds the
 * presenter, the list adapter and the navigators. onViewCreated then reads the hashtag, wires the
 * listeners, sets itself as the presenter's view and requests the first page. The presenter
 * answers through the HashtagView callbacks, which update the binding and replace the adapter's
 * list. onDestroyView detaches the view and clears the listeners, and onDetach cancels the
 * presenter's coroutine scope, so each attach gets a new presenter and each detach ends it.
 */
package app.hashtag

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getClient
import app.analytics.trackEvent
import app.comment.dto.HashtagApi
import app.comment.dto.HashtagRepository
import app.comment.dto.HashtagResultMapperImpl
import app.crashreport.CrashHandlerSingleton
import app.databinding.FragmentHashtagBinding
import app.hashtag2.DomainItemMapper
import app.hashtag2.HashtagHomeMapper
import app.hashtag2.HashtagHomeModel
import app.hashtag2.HashtagItem
import app.hashtag2.HashtagPresenter
import app.hashtag2.HashtagView
import app.hashtag2.UnFollowCoroutine
import app.listeners.MultiActionClickListener
import app.model2.FollowRelation
import app.model2.HashtagNext
import app.model2.MediaSourceCallback
import app.model2.Offset
import app.model2.Page
import app.model2.Quote
import app.model2.StoryId
import app.navigation2.AppNavigatorHolder
import app.navigation2.ItemNavigator
import app.navigation2.ListNavigator
import app.navigation2.SettingsNavigator
import app.player.parseUriOrEmpty
import app.story3.HashtagInteractor
import app.stream.SessionFactoryImpl
import app.stream.StreamFactoryImpl
import app.ui.listeners.StoryBaseModel
import app.ui.listeners.StoryDismissListener
import app.ui.util.getScreenSize
import app.ui.util.getStatusBarHeight
import app.util.io.IoHelpers.Companion.ensureHashPrefix
import app.utils.AuthProviderHolder
import app.utils.ConnectivityHolder
import app.utils.PictureSelector
import com.google.android.exoplayer2.ExoPlayer
import coroutines.DispatcherProvider
import imageupload.ServiceFactory
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import player.ui.BindingFragment
import screen.ScreenInfo
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController
import app.ui.util.showMessage as showSnackMessage

/**
 * A hashtag's page: its name, story count and follow state over the list of its stories. The
 * hashtag comes in the "keyQuery" argument (MainHomeFragment.showHashtagSearch). Dependencies are
 * built in onAttach, before onViewCreated uses them.
 */
class HashtagFragment :
    BindingFragment<FragmentHashtagBinding>(FragmentHashtagBinding::inflate),
    HashtagView {

    /**
     * Holds the hashtag as passed in. It stays "" until onViewCreated reads the argument, and it
     * serves as the fallback title and as the query for story navigation.
     */
    @JvmField var query: String = ""

    /**
     * Last app bar offset handled by AppBarOffsetListener. App bar offsets are never positive, so
     * the first callback always passes.
     */
    @JvmField var selectedIndex: Int = 1

    /**
     * Read by AppBarOffsetListener once the title is laid out; the first read fixes the value.
     */
    @JvmField val contentHeight: Lazy<Int> = lazy { binding.title.height }
    /**
     * Works like contentHeight: the title's y position is fixed at the first read.
     */
    @JvmField val contentY: Lazy<Float> = lazy { binding.title.y }

    /**
     * Fetched on first use because requireContext only works once the fragment is attached.
     */
    val player by lazy { PlayerController.getInstance(requireContext()) }

    /**
     * These are set in onAttach; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: HashtagPresenter
    lateinit var recyclerViewAdapter: ListAdapter<HashtagItem, RecyclerView.ViewHolder>
    lateinit var userPageNavigator: ItemNavigator
    lateinit var storyNavigator: ListNavigator
    lateinit var shareDialogNavigator: SettingsNavigator

    /**
     * The screen size used for the page requests.
     */
    val size: ScreenInfo
        get() = getScreenSize()

    /**
     * Holds the audio callbacks registered through bindAudioListener, without duplicates, and is
     * emptied when the view is destroyed.
     */
    val listeners = ArrayList<MediaSourceCallback>()

    /**
     * The same instance is added in onViewCreated and removed in onDestroyView.
     */
    val appBarListener = AppBarOffsetListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty query, which is still sent with the first request.
        query = requireArguments().getString("keyQuery") ?: ""

        binding.refreshLayout.setColorSchemeResources(R.color.blue50)
        binding.refreshLayout.setOnRefreshListener(QueryRefreshListener(this))

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Uses the adapter built in onAttach, which the presenter callbacks later fill.
            adapter = recyclerViewAdapter
            addOnScrollListener(InfiniteScrollListener(this@HashtagFragment))
        }

        // Registers the same instance that onDestroyView removes; a new lambda here could not be
        // removed there.
        binding.appbar.addOnOffsetChangedListener(appBarListener)

        binding.toolbar.run {
            // Grows the toolbar by the status bar height so its content sits below the status bar.
            val params = layoutParams
            // Assigning layoutParams back below makes the toolbar request a new layout at the
            // taller height.
            params.height += getStatusBarHeight()
            layoutParams = params
        }

        // The back icon pops this page off the parent fragment manager.
        binding.iconBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.tvFollowState.setOnClickListener(NavigationClickListener(this, 0))
        // The touch listener is a shared INSTANCE, so it carries no per-fragment state.
        binding.tvFollowState.setOnTouchListener(PressScaleTouchListener.INSTANCE)
        binding.tvPlayAll.setOnClickListener(SelectionClickListener(this, 0))
        // Shows the raw query at once, and showHashtagHome replaces it with the server's hashtag
        // when that arrives.
        binding.title.text = query
        binding.tvHashtag.text = query

        // The view is attached before the first load so that the result has a target.
        presenter.view = this
        // The screen size goes with the first request so the presenter can size the pictures.
        presenter.paginate(query, getScreenSize())
    }

    override fun showHashtagHome(model: HashtagHomeModel) {
        // A null hashtag from the server keeps the query as the shown text.
        binding.tvHashtag.text = model.hashtag ?: query
        binding.title.text = model.hashtag ?: query
        binding.tvStoryCount.text = model.storyCount
        // The menu and share listeners are replaced on each call, so they always hold the latest
        // model.
        binding.ivMore.setOnClickListener(MenuClickListener(this, model, 0))
        binding.ivShare.setOnClickListener(MultiActionClickListener(model, this, 2))
        // A null relation leaves the follow button as it was last set.
        model.relation?.let { showRelation(it) }
    }

    /**
     * The first page has arrived, so the refresh indicator stops here.
     */
    override fun showItems(models: List<HashtagItem>) {
        hideLoading()
        binding.tvEmpty.isVisible = false
        // ListAdapter diffs the new list against the current one in the background, so the rows
        // update after this call returns.
        recyclerViewAdapter.submitList(models)
    }

    /**
     * Appends a page. A pagination row left at the end is dropped first.
     */
    override fun addItems(models: List<HashtagItem>) {
        // Example: the current list [A, B, Pagination] with the new page [C, Pagination] becomes
        // [A, B, C, Pagination], so only the trailing pagination row remains.
        recyclerViewAdapter.submitList(recyclerViewAdapter.currentList.filter { it !is HashtagItem.Pagination } + models)
    }

    override fun showLoading() {
        binding.refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding.refreshLayout.isRefreshing = false
    }

    override fun showEmpty() {
        hideLoading()
        // The rows are cleared before the empty text is shown, so old results never appear next to
        // it.
        recyclerViewAdapter.submitList(emptyList())
        binding.tvEmpty.isVisible = true
    }

    override fun showError(message: String?) {
        hideLoading()
        // A null or empty message only stops the refresh indicator.
        if (!message.isNullOrEmpty()) showSnackMessage(message)
    }

    // The presenter hands the hashtag already followed (SwitchFollowCoroutine).
    override fun showMessage(message: String?) {
        // The hashtag is formatted into hashtag_already_following; a null or empty value shows
        // nothing.
        if (!message.isNullOrEmpty()) showSnackMessage(getString(R.string.hashtag_already_following, message.ensureHashPrefix()))
    }

    override fun showRelation(relation: FollowRelation) {
        // The relation supplies all three resources, so the button's text, colour and background
        // always change together.
        binding.tvFollowState.setText(relation.textRes)
        binding.tvFollowState.setTextColor(resources.getColor(relation.textColorRes, null))
        binding.tvFollowState.setBackgroundResource(relation.backgroundRes)
    }

    override fun showFollowState(relation: FollowRelation) {
        // A change of follow state reuses the same drawing as the first relation.
        showRelation(relation)
    }

    /**
     * Called from the menu (HashtagMenuItemClickListener).
     */
    fun unfollow(hashtag: String) {
        // Runs in the presenter's scope, so onDetach cancels an unfollow that is still pending.
        presenter.launch { UnFollowCoroutine(presenter, hashtag).invoke() }
    }

    fun shareLink(hashtag: String, link: String) {
        shareMsg(hashtag, link)
    }

    /**
     * Returns true only when the fragment manager had an entry to pop and popped it at once.
     */
    override fun isReady(): Boolean = parentFragmentManager.popBackStackImmediate()

    override fun onStoryClick(model: StoryBaseModel) {
        // Example: with ids [5, 7, 9] and a click on 7, indexOf gives 1 and index is 2, so
        // nextStories is [9]. A click on 9 gives index 3, which equals the size and yields an
        // empty list. The toList call copies the subList view.
        val stories = presenter.session.getStoryIds()
        // The stories after the clicked one; an id that is not loaded passes the whole list.
        val index = stories.indexOf(model.storyId.value) + 1
        val nextStories = if (index > stories.size) emptyList() else stories.subList(index, stories.size).toList()
        // The event is tracked before navigation, with the clicked story and its author as
        // properties.
        getClient().trackEvent(
            "open_story",
            mutableMapOf(
                "from" to "hashtag",
                "story_id" to model.storyId.value,
                "user_id" to model.userId.value
            )
        )
        // isEnd is true whenever the session's stored offset is anything other than
        // Offset.Cursor2. The cursor is taken from presenter.userId.
        storyNavigator.showListAt(
            parentFragmentManager,
            this,
            model.storyId.value,
            clips = nextStories,
            filterAuthor = HashtagNext(
                query = query,
                cursor = presenter.userId,
                isEnd = presenter.session.getSessionStore() !is Offset.Cursor2,
                storyIds = null
            ),
            pageSize = Page.HashtagPage(query)
        )
    }

    override fun onAvatarClick(userId: Long) {
        userPageNavigator.moveTo(parentFragmentManager, this, userId)
    }

    override fun onUserClick(userId: Long) {
        userPageNavigator.moveTo(parentFragmentManager, this, userId)
    }

    override fun onShareClick(model: StoryBaseModel) {
        // The cover is the story's picture url passed through parseUriOrEmpty, and the quote is
        // tagged as coming from the hashtag page.
        shareDialogNavigator.filter(
            fm = parentFragmentManager,
            quote = Quote(
                storyId = model.storyId.value,
                title = model.storyTitle,
                cover = parseUriOrEmpty(model.pictureUrl),
                link = model.shareLink,
                author = model.nickName,
                timestamp = model.createAt,
                trendLevel = model.trendLevel,
                from = "hashtag"
            )
        )
    }

    /**
     * These story actions do nothing on the hashtag page.
     */
    override fun onCommentClick(storyId: Long) = Unit

    override fun onReactionClick(storyId: Long) = Unit

    override fun onStoryLongClick(model: StoryBaseModel) = Unit

    override fun onMoreClick(model: StoryBaseModel) = Unit

    override fun onStoryDeleted(storyId: Long) {
        // Removes only StoryWithPicture rows that carry the deleted id; rows of other kinds stay
        // in the list.
        recyclerViewAdapter.submitList(
            recyclerViewAdapter.currentList.filterNot {
                it is HashtagItem.StoryWithPicture && it.baseModel.storyId.value == storyId
            }
        )
    }

    override fun onStoryViewed(storyId: StoryId) = Unit

    override fun onFollowChanged(userId: Long, isFollowed: Boolean) = Unit

    override fun showDialog(listener: StoryDismissListener) = Unit

    /**
     * No player is created for each story; isAudioPlaying asks the shared PlayerController
     * instead.
     */
    override fun createAudioPlayer(audioUrl: String): ExoPlayer? = null

    override fun bindAudioListener(callback: MediaSourceCallback) {
        // The membership check uses equals, so each callback is added only once.
        if (callback !in listeners) {
            listeners.add(callback)
        }
    }

    /**
     * Only the first entry is checked; an empty list is never playing.
     */
    override fun isAudioPlaying(audioList: List<String>): Boolean {
        val first = audioList.firstOrNull()
        // Returning here, before the player is touched, keeps the lazy PlayerController from being
        // created for a list with no url.
        if (first.isNullOrEmpty()) return false
        return player.isPlaying(first)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The module supplies the story mapper and the resource helper that the repository and the
        // mappers share.
        val module = SearchModule(context)
        val storyMapper = module.createAdapter()
        val resourceHelper = module.createStorage()
        val api = ServiceFactory.MultipartApiFactory().create(HashtagApi::class.java)
        val interactor = HashtagInteractor(
            HashtagRepository(api, HashtagResultMapperImpl(SessionFactoryImpl(), storyMapper), storyMapper),
            AuthProviderHolder.factory.getInstance().authProvider
        )
        // A new presenter is built on every attach and cancelled in onDetach, so it never outlives
        // one attach.
        presenter = HashtagPresenter(
            interactor,
            HashtagHomeMapper(DomainItemMapper(PictureSelector(), StreamFactoryImpl(), resourceHelper), resourceHelper),
            DispatcherProvider(),
            resourceHelper,
            ConnectivityHolder.holder.getInstance(context).checker,
            CrashHandlerSingleton.getInstance().handler
        )
        // Created here, before onViewCreated, which sets it on the RecyclerView.
        recyclerViewAdapter = SearchResultAdapter(this)
        // All three navigators come from the single app-wide navigator holder.
        val navigators = AppNavigatorHolder.getInstance().appNavigator
        userPageNavigator = navigators.idNavigator
        storyNavigator = navigators.storyNavigator
        shareDialogNavigator = navigators.filterNavigator
    }

    /**
     * The view is detached before super, so presenter callbacks do not reach a destroyed binding.
     */
    override fun onDestroyView() {
        // Removes the same instance that was added in onViewCreated.
        binding.appbar.removeOnOffsetChangedListener(appBarListener)
        // Clears the audio callbacks so none of them outlives the view it was bound to.
        listeners.clear()
        presenter.view = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // Cancels the presenter's coroutine scope, which stops paging and unfollow work that is
        // still running.
        presenter.cancel()
        super.onDetach()
    }
}
