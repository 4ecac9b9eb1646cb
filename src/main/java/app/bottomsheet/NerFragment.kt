/*
 * Shows one ner page, identified by the "nerId" argument, as a vertical story list with a
 * horizontal related list below a collapsing app bar. Loading always goes through GetNerPage run
 * in the view model's scope, both on view creation and on swipe-to-refresh. While the view is
 * started, SetupListenerCoroutine receives each new view model state. The shared player's current
 * song is forwarded to every registered MediaSourceCallback, and clicks are routed to the injected
 * navigators or to the player.
 */
package app.bottomsheet

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.getClient
import app.analytics.trackEvent
import app.chat.viewholder.ActionClickListener
import app.model2.MediaSourceCallback
import app.model2.NerNext
import app.model2.Page
import app.model2.PlayAudioData
import app.model2.Quote
import app.navigation2.ClipStarter
import app.navigation2.ItemNavigator
import app.navigation2.ListNavigator
import app.navigation2.NavigationTarget
import app.navigation2.SettingsNavigator
import app.navigation2.TimedNavigator
import app.ner.viewmodel.GetNerPage
import app.ner.viewmodel.RelatedNerController
import app.ner.viewmodel.NerPageModel
import app.ner.viewmodel.NerPageViewModel
import app.ner.viewmodel.RelatedNerItem
import app.ui.listeners.StoryActionListener
import app.ui.listeners.StoryBaseModel
import app.ui.listeners.StoryDismissListener
import app.ui.util.collectLatestOnStarted
import app.ui.util.getScreenSize
import app.ui.util.getStatusBarHeight
import app.model2.StoryId
import com.google.android.exoplayer2.ExoPlayer as j
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.ui.BindingFragment
import tw.welvivel.miin.R
import tw.welvivel.miin.ner.databinding.FragmentNerBinding
import tw.welvivel.miin.player.PlayerController

class NerFragment :
    BindingFragment<FragmentNerBinding>(FragmentNerBinding::inflate),
    StoryActionListener,
    RelatedNerController {

    internal val viewModel: NerPageViewModel by viewModel()
    var playerController: NerPageModel? = null
    internal val nerAdapter by lazy { NerListAdapter(this) }
    private val relatedAdapter by lazy { RelatedNerAdapter(this) }
    private val storyLauncher: ListNavigator by inject()
    private val playNavigator: ItemNavigator by inject()
    private val dialogRouter: TimedNavigator by inject()
    private val nerLauncher: SettingsNavigator by inject()
    private val analyticsTracker: NavigationTarget by inject()
    internal val settingsStore: ClipStarter by inject()
    private val playerViewModel: PlayerController by lazy {
        PlayerController.getInstance(requireContext())
    }
    /**
     * Rows register here through bindAudioListener, which skips any listener already present, so
     * each one is notified once per song change.
     */
    private val listeners = ArrayList<MediaSourceCallback>()

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment pauses; onHidden pauses it the same way.
        playerViewModel.pause()
    }

    override fun isTrackable(): Boolean = false

    var lastPosition: Int = -1

    /**
     * Both header values are read once, on first access, and cached, so they must first be read
     * after the title has been laid out. A later resize or move of the title is not reflected.
     */
    val headerHeight: Int by lazy { binding.title.height }
    val headerY: Float by lazy { binding.title.y }
    /**
     * Resolves to 0 when there are no arguments, and also when the key is missing, because
     * Bundle.getLong returns 0 for an absent key.
     */
    internal val nerId: Long by lazy { arguments?.getLong("nerId") ?: 0L }
    private val appBarOffsetListener = AppBarOffsetListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            appbar.addOnOffsetChangedListener(appBarOffsetListener)
            toolbar.layoutParams =
                (toolbar.layoutParams as FrameLayout.LayoutParams).apply {
                    // Adds the status bar height so the toolbar content sits below the status bar;
                    // for example, 56 px plus a 24 px bar gives 80 px.
                    height = height + getStatusBarHeight()
                }

            iconBack.setOnClickListener(ActionClickListener(this@NerFragment, 1))

            // swallow clicks
            ivShare.setOnClickListener(NoOpClickListener.INSTANCE)
            tvFollowState.setOnClickListener(NoOpClickListener.INSTANCE)

            // Starts playback from the first story-with-picture row in the list. If no such row is
            // loaded yet, the tap does nothing.
            clPlayChannel.setOnClickListener { nerAdapter.currentList.filterIsInstance<RelatedNerItem.StoryWithPictureItem>().firstOrNull()?.let { onAvatarClick(it.baseModel.storyId.value) } }
            clPlayChannel.setOnTouchListener(PressScaleTouchListener.INSTANCE)
            tvMore.setOnClickListener(ShareButtonListener(this@NerFragment))

            with(recyclerView) {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = nerAdapter
                addOnScrollListener(PaginationScrollListener(this@NerFragment))
            }

            with(rvRelatedNer) {
                layoutManager = LinearLayoutManager(requireContext()).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                adapter = relatedAdapter
            }

            swipeRefreshLayout.setColorSchemeResources(R.color.blue50)
            // A refresh reruns the same loader as the first load, in the view model's scope rather
            // than the view's.
            swipeRefreshLayout.setOnRefreshListener { viewModel.viewModelScope.launch { GetNerPage(viewModel, nerId)() } }
        }

        // Every current-song change is forwarded to all bound audio listeners, which refresh
        // their rows.
        playerViewModel.currentAudio.observe(viewLifecycleOwner) { song ->
            if (listeners.isNotEmpty()) {
                listeners.forEach { l -> l.onSourceUpdated(song) }
            }
        }

        // Collects only while the view lifecycle is at least started, and a newer state cancels a
        // handler that is still running.
        collectLatestOnStarted(viewModel.state, SetupListenerCoroutine(this)::invoke)

        // Screen size is stored before the first load below is launched, so that load can read it.
        viewModel.pageParams = getScreenSize()
        viewModel.viewModelScope.launch {
            GetNerPage(viewModel, nerId)()
        }
    }

    override fun onHidden() {
        playerViewModel.pause()
    }

    override fun createAudioPlayer(audio: String): j? = null

    override fun onAvatarClick(storyId: Long) {
        val tracker = getClient()
        val pairs = arrayOf<Pair<String, Any>>(
            "story_id" to storyId,
            "from" to "ner"
        )

        tracker.trackEvent("play_audio", mutableMapOf(*pairs))

        // The queue is cut from the tapped story to the end of the loaded picture-story rows. For
        // example, ids [5, 8, 9] with 8 tapped queue [8, 9].
        val storyIds = nerAdapter.currentList
            .filterIsInstance<RelatedNerItem.StoryWithPictureItem>()
            .map { it.baseModel.storyId.value }
        playerViewModel.play(
            PlayAudioData(
                storyIds.subList(storyIds.indexOf(storyId), storyIds.size),
                Page.NerPage(nerId),
                null,
                viewModel.getStoryMetaText()
            )
        )
    }

    override fun onStoryClick(story: StoryBaseModel) {
        val list = viewModel.loadedModels
        // When the story is not in the loaded list, indexOf gives -1 and next becomes 0, so the
        // whole list is passed. For example, loaded [3, 7, 9] with 7 tapped gives next 2 and clips
        // [9]; tapping 9 gives an empty list.
        val next = list.indexOf(story.storyId.value) + 1
        val ids = if (next > list.size) null else list.subList(next, list.size)

        storyLauncher.showListAt(
            parentFragmentManager,
            this,
            story.storyId.value,
            clips = ids ?: emptyList(),
            hashtag = NerNext(
                nerId = nerId,
                cursor = viewModel.getStoryMetaText(),
                isEnd = viewModel.storyMeta?.isEnd ?: true,
                ArrayList()
            ),
            pageSize = Page.NerPage(nerId)
        )
    }

    override fun onMoreClick(story: StoryBaseModel) {
        // Uses the grandparent's fragment manager. requireParentFragment throws if this fragment
        // has no parent fragment.
        nerLauncher.filter(
            requireParentFragment().parentFragmentManager,
            quote = Quote(
                storyId = story.storyId.value,
                title = story.storyTitle,
                cover = story.pictureUrl?.let { Uri.parse(it) },
                link = story.shareLink,
                author = story.nickName,
                timestamp = story.createAt,
                trendLevel = story.trendLevel,
                from = "ner"
            )
        )
    }

    override fun showDialog(listener: StoryDismissListener) {}
    override fun onCommentClick(storyId: Long) {}
    override fun onStoryLongClick(story: StoryBaseModel) {}
    override fun onShareClick(story: StoryBaseModel) {}
    override fun onReactionClick(storyId: Long) {}
    override fun onUserClick(userId: Long) {}
    override fun onStoryDeleted(storyId: Long) {
        playNavigator.moveTo(parentFragmentManager, this, storyId)
    }

    override fun onStoryViewed(storyId: StoryId) {}

    override fun bindAudioListener(listener: MediaSourceCallback) {
        // Membership is checked with equals, so a listener equal to one already registered is not
        // added again.
        if (listener !in listeners) {
            listeners.add(listener)
        }
    }

    override fun isAudioPlaying(audio: List<String>): Boolean {
        return false
    }

    override fun onFollowChanged(nerId: Long, isFollowed: Boolean) {}

    override fun onRelatedNerClick(nerId: Long) {
        dialogRouter.seekTo(parentFragmentManager, this, nerId)
    }

    companion object
}
