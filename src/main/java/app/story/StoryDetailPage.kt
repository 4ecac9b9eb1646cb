/*
 * Shows one story and its comments, and lets the user react, comment, share, report or block.
 * onAttach takes the presenter from Koin and the navigators from AppNavigatorHolder, so it must
 * run before onViewCreated. onViewCreated reads the arguments, wires the views, makes the fragment
 * the presenter's view and asks for the first page. The presenter answers through the StoryView
 * methods, which hand new row lists to StoryPageAdapter; the adapter builds each row's holder by
 * its StoryItemType ordinal and passes the fragment in, so rows can call back into it. One lazily
 * built ExoPlayer plays the story's audio and voice comments; it is paused when the view goes and
 * released on detach.
 */
package app.story

import app.story.databinding.ItemTagsBinding
import app.story.databinding.ItemEmptyBinding
import app.story.databinding.ItemControllerBinding
import app.story.databinding.ItemNestedBinding
import app.hashtag.NavigationClickListener
import app.ui.listeners.RecyclerClickListener
import tw.welvivel.common.preview.RichTextView
import android.Manifest
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.media.session.PlaybackStateCompat
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimilarStoryListBinding
import app.binding.StoryHeaderBinding
import app.content.LinkAction
import app.databinding.FactCheckBinding
import app.databinding.StoryBinding
import app.databinding.StoryCommentBinding
import app.dto.StoryRelation
import app.model2.CommentId
import app.model2.EmptyAudio
import app.model2.ExploreNext
import app.model2.FeedNext
import app.model2.HashtagNext
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.model2.MentionState
import app.model2.NerNext
import app.model2.Page
import app.model2.PlayerDuration
import app.model2.Quote
import app.model2.ProgressInfo
import app.model2.ReactionDomain
import app.model2.ReactionType
import app.model2.SearchNext
import app.model2.Story
import app.model2.StoryId
import app.model2.UserId
import app.model2.UserNext
import app.navigation2.AppNavigatorHolder
import app.navigation2.ClipStarter
import app.navigation2.DetailNavigator
import app.navigation2.IdDismisser
import app.navigation2.ItemNavigator
import app.navigation2.ListNavigator
import app.navigation2.NamedNavigator
import app.navigation2.LongFlagNavigator
import app.navigation2.SettingsNavigator
import app.navigation2.TaggedNavigator
import app.story.databinding.ItemCommentExpandBinding
import app.story2.BlockedUserModel
import app.story2.CommentModel
import app.story2.CommentSortType
import app.story2.DeleteStoryConfirmed
import app.story2.ContentModel
import app.story2.FeedItem
import app.story2.GetLinkActionCoroutine
import app.story2.GetNextListCoroutine
import app.story2.LoadCallback
import app.story2.MeModel
import app.story2.PlayerListener
import app.story2.Route
import app.story2.StoryPresenter
import app.story2.StoryView
import app.story2.DeleteCommentConfirmedCoroutine
import app.ui.TouchListenerSource
import app.ui.util.buildHashtagText
import app.ui.util.getScreenSize
import app.ui.util.getUserId
import app.comment.addCommentItems
import app.ui.util.showMessage
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import databinding.FragmentStoryPageBinding
import host.ImagePickerHost
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import player.ui.BindingFragment
import player.ui.ImageViewFragment
import tw.welvivel.miin.R
import app.story2.searchHashtag
import app.story2.searchMention
import ui.suggestions.CallApiListener
import ui.suggestions.HashtagArrayAdapter
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionArrayAdapter
import ui.suggestions.MentionSuggestion
import kotlin.math.abs

/**
 * The story page: a story's text, covers, audio, facts, related stories and comments in one
 * list, with the comment input below. A horizontal fling moves to the next or previous story of the
 * list it was opened from (storyIds). HomeActivity and the navigators also call it StoryFragment.
 */
class StoryDetailFragment :
    BindingFragment<FragmentStoryPageBinding>(StoryPageBindingInflater.Inflater),
    StoryView {

    /**
     * Keys under which newInstance stores its arguments. onViewCreated reads back the story,
     * comment, id list and cursors under the same strings.
     */
    companion object {
        private const val KEY_STORY_ID = "keyStoryId"
        private const val KEY_POSITION = "keyPosition"
        private const val KEY_STORY_IDS = "keyStoryIds"
        private const val KEY_FEED_NEXT = "keyFeedNext"
        private const val KEY_USER_NEXT = "keyUserNext"
        private const val KEY_HASHTAG_NEXT = "keyHashtagNext"
        private const val KEY_EXPLORE_NEXT = "keyExploreNext"
        private const val KEY_SEARCH_NEXT = "keySearchNext"
        private const val KEY_NER_NEXT = "keyNerNext"
        private const val KEY_PAGE = "keyPage"
        private const val KEY_SHOW_AUTHOR = "keyShowAuthor"

        /**
         * ids are the stories a swipe moves through; the cursors fetch more of the same list once
         * they run out. position is a comment to scroll to, or -1.
         */
        @JvmStatic
        fun newInstance(
            storyId: Long,
            position: Long,
            ids: LongArray?,
            feedNext: FeedNext?,
            userNext: UserNext?,
            hashtagNext: HashtagNext?,
            exploreNext: ExploreNext?,
            searchNext: SearchNext?,
            nerNext: NerNext?,
            page: Page?,
            showAuthor: Boolean
        ): StoryDetailFragment = StoryDetailFragment().apply {
            // bundleOf puts each pair under its key and throws IllegalArgumentException at run
            // time for a value type a Bundle cannot hold. The cursors are read back with
            // getParcelable, so they must be Parcelable.
            arguments = bundleOf(
                KEY_STORY_ID to storyId,
                KEY_POSITION to position,
                KEY_STORY_IDS to ids,
                KEY_FEED_NEXT to feedNext,
                KEY_USER_NEXT to userNext,
                KEY_HASHTAG_NEXT to hashtagNext,
                KEY_EXPLORE_NEXT to exploreNext,
                KEY_SEARCH_NEXT to searchNext,
                KEY_NER_NEXT to nerNext,
                KEY_PAGE to page,
                KEY_SHOW_AUTHOR to showAuthor
            )
        }
    }

    /**
     * Set in onAttach; reading it before the first attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: StoryPresenter
    /**
     * Built in onAttach with this fragment as the rows' commands, and attached to the list in
     * onViewCreated.
     */
    lateinit var recyclerViewAdapter: ListAdapter<FeedItem, RecyclerView.ViewHolder>

    /**
     * Taken from the app navigator in onAttach under different names. userPageNavigator is
     * idNavigator, shareDialogNavigator is filterNavigator, loginNavigator is loginStarter,
     * commentNavigator is listNavigator and quareNexNavigator is reportNavigator.
     */
    lateinit var userPageNavigator: ItemNavigator
    lateinit var shareDialogNavigator: SettingsNavigator
    lateinit var storyNavigator: ListNavigator
    lateinit var loginNavigator: ClipStarter
    lateinit var tagNavigator: TaggedNavigator
    lateinit var commentNavigator: LongFlagNavigator
    lateinit var quareNexNavigator: DetailNavigator

    /**
     * The story shown now. Swiping changes it within storyIds.
     */
    var storyId: Long = -1L
        /**
         * Only this class writes it: from the arguments, from a swipe in showSiblingStory, or
         * through setStoryId. The value -1 marks an instance whose arguments were not read yet.
         */
        private set

    /**
     * A comment to scroll to after the first load, or null.
     */
    var commentId: Long? = null

    /**
     * The stories of the list this page was opened from, in order.
     */
    val storyIds = ArrayList<Long>()

    // Cursors of that list, for fetching its next stories
    var feedNext: FeedNext? = null
    var userNext: UserNext? = null
    var hashtagNext: HashtagNext? = null
    var searchNext: SearchNext? = null
    var nerNext: NerNext? = null

    /**
     * Image picked for the comment being written, or null.
     */
    var commentAudioUri: Uri? = null

    /**
     * As on the comment sheet, Camera (ivPicker) asks for the camera first, then keeps the picture in a new image entry,
     * which goes again when none is taken.
     */
    private var cameraUri: Uri? = null
    /**
     * Launchers have to be registered before the fragment is started, hence the field initializer.
     * The result reads cameraUri, which takePicture sets just before launching.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) ImageUriHandler(this).invoke(cameraUri) else cameraUri?.let { requireContext().contentResolver.delete(it, null, null) }
    }
    /**
     * The grant result is not used. After granting, the user taps the camera button again, and
     * takePicture then passes its permission check.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    /**
     * The Content row of the last list that had one. showStoryItems keeps the old value when a
     * list has none, and showSiblingStory clears it before loading the next story.
     */
    var storyItem: FeedItem.Content? = null
    /**
     * Starts ascending. setDestination changes it and getPlaybackState hands it back.
     */
    var sortOrder: CommentSortType = CommentSortType.ASC

    /**
     * Whether the story's author was blocked from this page's menu (its item then unblocks).
     */
    var blockedAuthor = false

    // Long-press reaction panel state, read by GestureListener
    var flag = false
    val lastTouch = PointF()
    var dragOffset = 0f
    /**
     * A Lazy, read through value, because requireContext needs an attached fragment. The detector
     * is built on the emoji's first touch.
     */
    val gestureDetector = lazy { GestureDetector(requireContext(), GestureListener(this)) }

    /**
     * Plays the story's own audio and its voice comments. The comment rows and the story's Play hear
     * when a clip starts and stops (a stop names the clip that played, as the next may be loaded already).
     */
    private val playerLazy = lazy {
        // Built on first use of player. The isInitialized checks in onDestroyView and onDetach
        // keep those methods from creating a player only to pause or release it.
        SimpleExoPlayer.Builder(requireContext()).build().also { player ->
            player.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) playingUrl = player.currentMediaItem?.localConfiguration?.uri?.toString()
                    // Position and duration are read when the playing state flips. A stop carries
                    // the clip named by the last start, or an empty url if nothing has played yet.
                    val source = EmptyAudio(playingUrl.orEmpty(), player.currentPosition, player.duration,
                        if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_STOPPED)
                    // Every callback hears starts and stops; the listeners below hear only starts.
                    mediaSourceCallbacks.forEach { it.onSourceUpdated(source) }
                    if (isPlaying) mediaSourceListeners.forEach { it.onSourceReady(source) }
                    // _binding is read with ?. because the player outlives the view and can report
                    // a change after onDestroyView. The control is lit only when the story's own
                    // audio is what plays now.
                    _binding?.ivPlayerControl?.isSelected = isValid(storyItem?.content?.audioUrl.orEmpty())
                }
            })
        }
    }
    /**
     * Written only when playback starts, and read by isValid and the stop event above.
     */
    private var playingUrl: String? = null
    val player: SimpleExoPlayer
        get() = playerLazy.value
    /**
     * Starts false; getMuteState hands it out as read-only LiveData.
     */
    private val muteState = MutableLiveData(false)
    // As on the comment sheet: the rows show what the server suggests for the word, unfiltered.
    private val mentionAdapter by lazy { MentionArrayAdapter(requireContext(), R.color.white00, R.color.blue90) }
    /**
     * Filled by showTagItems, as mentionAdapter is by showCategories. Both are built on first use,
     * when the comment box is wired.
     */
    private val hashtagAdapter by lazy { HashtagArrayAdapter(requireContext(), R.color.white00, R.color.blue90) }
    /**
     * Playback positions per media id. rememberPosition and seekTo write them, findMedia reads
     * them, and clearMedia empties them.
     */
    private val positions = HashMap<String, Long>()
    /**
     * Told of every play or pause from togglePlayback. setListener adds entries, and this class
     * removes none.
     */
    private val playerListeners = ArrayList<PlayerListener>()
    /**
     * Sets, so a callback or listener bound again by a rebound row is kept once.
     */
    private val mediaSourceCallbacks = HashSet<MediaSourceCallback>()
    private val mediaSourceListeners = HashSet<MediaSourceListener>()

    /**
     * Flings across the page move to the next (leftwards) or previous story.
     */
    private val swipeDetector by lazy {
        GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // A fling counts only when the horizontal speed is at least 1000 px/s and not
                // below the vertical speed. velocityX -1500 with velocityY 800 moves on. velocityX
                // 1200 with velocityY 1300 is left to the list as a scroll.
                if (abs(velocityX) < 1000f || abs(velocityX) < abs(velocityY)) return false
                // A negative velocityX is a leftward fling and steps forward (+1); a rightward
                // fling steps back (-1).
                showSiblingStory(if (velocityX < 0) 1 else -1)
                return true
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The arguments are read only while storyId is still -1. When the view is recreated from
        // the back stack, the story reached by swiping and the grown storyIds are kept.
        if (storyId == -1L) {
            storyId = args.getLong(KEY_STORY_ID)
            // The value under KEY_POSITION is a comment id. -1, also the default when absent,
            // becomes null, so the first load is not asked to scroll to a comment.
            commentId = args.getLong(KEY_POSITION, -1L).takeIf { it != -1L }
            storyIds.clear()
            args.getLongArray(KEY_STORY_IDS)?.let { storyIds.addAll(it.toList()) }
            // The shown story is put first when the list lacks it, so indexOf in showSiblingStory
            // finds it. Opened on story 9 with ids [5, 6], the list becomes [9, 5, 6].
            if (!storyIds.contains(storyId)) storyIds.add(0, storyId)
            feedNext = args.getParcelable(KEY_FEED_NEXT)
            userNext = args.getParcelable(KEY_USER_NEXT)
            hashtagNext = args.getParcelable(KEY_HASHTAG_NEXT)
            searchNext = args.getParcelable(KEY_SEARCH_NEXT)
            nerNext = args.getParcelable(KEY_NER_NEXT)
        }

        // A new layout manager is made for each view, since a manager cannot serve two
        // RecyclerViews.
        binding.storyRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recyclerViewAdapter
        }
        binding.swipeRefresh.setColorSchemeResources(R.color.blue50)
        binding.swipeRefresh.setOnRefreshListener { refresh() }
        binding.iconBack.setOnClickListener(StoryPresenterClickListener(this))
        // Tied to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view adds its own.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this))
        // HomeActivity hands every touch to its registered listeners; elsewhere the page listens itself.
        val touchSource = activity as? TouchListenerSource
        if (touchSource != null) {
            // Removed again in onDestroyView, so the activity stops handing touches to a page
            // without a view.
            touchSource.addTouchListener(this)
        } else {
            // Here the swipe detector sees only touches that reach contentContainer.
            binding.contentContainer.setOnTouchListener { _, event -> onTouch(event) }
        }
        binding.commentSend.setOnClickListener { sendComment() }
        binding.ivDeleteSelectedImage.setOnClickListener { ImageUriHandler(this).invoke(null) }
        // Gallery (ivCamera) and Camera (ivPicker), shown after a send, as the comment sheet wires them.
        binding.ivCamera.setOnClickListener { (requireActivity() as ImagePickerHost).showImagePicker(false, ImageUriHandler(this)) }
        binding.ivPicker.setOnClickListener { takePicture() }
        binding.iconShareControl.setOnClickListener { storyItem?.let { showShare(it.content) } }
        // isSelf compares the author id with the tag that showMeProfile sets on ivAvatar. Before
        // that tag is set it is null, and the comparison is false.
        binding.iconOption.setOnClickListener { storyItem?.let { showMenu(it.content, it.content.userId.value == binding.ivAvatar.tag) } }
        binding.iconPlayerControl.setOnClickListener { togglePlayback() }
        // A tap on the emoji reacts with Nice; a long press opens the reaction strip.
        binding.emoji.setOnTouchListener { _, event -> gestureDetector.value.onTouchEvent(event); false }
        binding.emoji.setOnClickListener { react(ReactionType.Nice) }
        binding.nice.setOnClickListener { react(ReactionType.Nice) }
        binding.laugh.setOnClickListener { react(ReactionType.Haha) }
        binding.wow.setOnClickListener { react(ReactionType.What) }
        binding.sad.setOnClickListener { react(ReactionType.Cry) }
        binding.wholeday.setOnClickListener { react(ReactionType.Wtf) }
        binding.commentInput.setMentionAdapter(mentionAdapter)
        binding.commentInput.setHashtagAdapter(hashtagAdapter)
        binding.commentInput.setOnCallAPIListener(object : CallApiListener {
            // The box's newer word cancels the older search while it waits.
            override fun onCallHashtagAPI(text: CharSequence) {
                presenter.commentJob?.cancel()
                // Both searches keep their job in the same presenter field, so a mention search
                // also cancels a pending hashtag search, and the other way round.
                presenter.commentJob = presenter.launch { presenter.searchHashtag(text.toString()) }
            }

            override fun onCallMentionAPI(text: CharSequence) {
                presenter.commentJob?.cancel()
                presenter.commentJob = presenter.launch { presenter.searchMention(text.toString()) }
            }
        })

        // The view is set before getFirst so the answers have somewhere to go. onDestroyView
        // clears it again.
        presenter.view = this
        // The last flag is true only when a comment id came with the arguments.
        presenter.getFirst(storyId, commentId, getScreenSize(), true, false, commentId != null)
    }

    override fun onDestroyView() {
        (activity as? TouchListenerSource)?.removeTouchListener(this)
        presenter.view = null
        // Pausing, not releasing, keeps the player and its item for a view recreated from the back
        // stack.
        if (playerLazy.isInitialized()) player.pause()
        super.onDestroyView()
    }

    override fun onDetach() {
        // Cancelling the presenter's scope ends every task launched with presenter.launch, such as
        // searches, deletes and list fetches.
        presenter.cancel()
        if (playerLazy.isInitialized()) player.release()
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolved from Koin on each attach, together with a new adapter below.
        presenter = get()
        recyclerViewAdapter = StoryPageAdapter(this)
        // Every navigator comes from the one app navigator held by AppNavigatorHolder.
        val navigators = AppNavigatorHolder.getInstance().appNavigator
        userPageNavigator = navigators.idNavigator
        shareDialogNavigator = navigators.filterNavigator
        storyNavigator = navigators.storyNavigator
        loginNavigator = navigators.loginStarter
        tagNavigator = navigators.tagNavigator
        commentNavigator = navigators.listNavigator
        quareNexNavigator = navigators.reportNavigator
    }

    /**
     * Reloads the story shown now (pull to refresh, or HomeActivity when a story changed).
     */
    fun refresh() {
        // May be called while no view exists; it then does nothing instead of touching binding.
        if (_binding == null) return
        // Unlike the first load, no comment id is passed, so a refresh does not scroll to a
        // comment.
        presenter.reloadFirst(storyId, null, getScreenSize(), true)
    }

    override fun onRefresh2() = refresh()

    /**
     * Moves by step through storyIds, staying on the first or last story at the ends.
     */
    fun showSiblingStory(step: Int) {
        // With storyIds [9, 5, 6] on story 5, step +1 gives index 2, which asks for more ids and
        // then moves to 6. On 6, index 3 fetches again but stays put; the ids that showSettings
        // adds let a later fling go on. On 9, step -1 gives -1 and nothing happens.
        val index = storyIds.indexOf(storyId) + step
        // Near the end of the list the next ids are fetched with the list's cursors (showSettings).
        if (step > 0 && index >= storyIds.size - 1) fetchNextStories()
        if (index !in storyIds.indices) return
        // The order matters. commentId and storyItem are cleared so the new story's audio is
        // prepared in showStoryItems. The player stops, and the list empties so the old story's
        // rows are not shown under the new id.
        storyId = storyIds[index]
        commentId = null
        storyItem = null
        player.stop()
        recyclerViewAdapter.submitList(emptyList())
        presenter.reloadFirst(storyId, null, getScreenSize(), false)
    }

    /**
     * Each call launches its own task; the next pages come back through showSettings.
     */
    private fun fetchNextStories() {
        presenter.launch {
            GetNextListCoroutine(presenter, feedNext, userNext, hashtagNext, searchNext, nerNext).run()
        }
    }

    private fun sendComment() {
        val text = binding.commentInput.text?.toString().orEmpty()
        // Nothing is sent when the text is blank and no image is picked.
        if (text.isBlank() && commentAudioUri == null) return
        // A blank text with an image sends an empty span list, so the comment carries only the
        // image.
        val spans = if (text.isBlank()) emptyList() else binding.commentInput.sentToServerContent
        presenter.createComment(storyId, spans, commentAudioUri)
    }

    private fun takePicture() {
        // Without the camera permission, only the permission request is made; the picture is taken
        // on a later tap.
        if (requireContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            return
        }
        cameraUri = requireContext().contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put("title", "New Picture"); put("description", "From Camera") }
        )
        // insert returns null when no entry could be made; the elvis then returns from takePicture
        // without launching the camera.
        cameraLauncher.launch(cameraUri ?: return)
    }

    private fun react(type: ReactionType) {
        // Any pick closes the reaction strip and ends the long-press state that GestureListener
        // reads.
        flag = false
        binding.emojiLayout.isVisible = false
        // The server gets the reaction's value string; setUserStatus handles the answer.
        presenter.reaction(storyId, type.value)
    }

    private fun togglePlayback() {
        // A voice comment may have taken the player: the story's audio goes back in first.
        storyItem?.content?.audioUrl?.takeIf { it.isNotEmpty() && it != player.currentMediaItem?.localConfiguration?.uri?.toString() }?.let { createMediaSource(Uri.parse(it)) }
        if (player.isPlaying) player.pause() else player.play()
        // isPlaying is read right after play(). While the player is still buffering it stays
        // false, and onIsPlayingChanged lights the control once playback starts.
        binding.ivPlayerControl.isSelected = player.isPlaying
        // Listeners receive the state read just after the call, with the same buffering caveat.
        playerListeners.forEach { it.onPlayStateChanged(player.isPlaying) }
    }

    fun openUserPage(userId: UserId) {
        // The user page is added to the parent's fragment manager with this fragment as its
        // origin.
        userPageNavigator.moveTo(parentFragmentManager, this, userId.value)
    }

    fun shareLink(title: String, link: String) {
        shareMsg(title, link)
    }

    // Readiness: back leaves the page
    override fun isReady(): Boolean = parentFragmentManager.popBackStackImmediate()

    // TouchListener: HomeActivity hands the page's touches here
    override fun onTouch(e: MotionEvent?): Boolean =
        e != null && isResumed && !isHidden && swipeDetector.onTouchEvent(e)

    /**
     * Confirming the error leaves the page, through isReady, which pops the back stack.
     */
    override fun showErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.error_unknown)
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
                isReady()
            }
            .show()
    }

    /**
     * The presenter and its tasks call this when the user is not logged in (RefreshAction).
     */
    override fun showContent() {
        // Every not-logged-in answer from the presenter starts the login flow.
        loginNavigator.start()
    }

    override fun showCategories(items: List<MentionSuggestion>) {
        // The old suggestions go first, so the drop-down shows only the latest search's users.
        mentionAdapter.clear()
        mentionAdapter.addAll(items)
    }

    override fun showStoryItems(items: List<FeedItem>) {
        // Only the first Content item counts as the story.
        val content = items.filterIsInstance<FeedItem.Content>().firstOrNull()
        // The story's audio is prepared (not started) when a new story arrives.
        if (content != null && content.content.storyId != storyItem?.content?.storyId && content.content.audioUrl.isNotEmpty()) {
            // A reload of the same story leaves the player alone, so its audio keeps playing
            // through a refresh.
            createMediaSource(Uri.parse(content.content.audioUrl))
        }
        // A list without a Content row keeps the previous story, so the share and menu buttons
        // still have one.
        storyItem = content ?: storyItem
        recyclerViewAdapter.submitList(items)
    }

    override fun hideProgress() {
        binding.loadingProgress.isVisible = false
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Adds a comment just written, before the footer.
     */
    override fun showStoryList(feedItem: FeedItem) {
        // Example: with [Content, Comment a, NextItem], the new comment goes to index 2, before
        // NextItem. With no footer it is appended. The copy is needed because currentList is
        // read-only.
        val list = recyclerViewAdapter.currentList.toMutableList()
        val footer = list.indexOfFirst { it is FeedItem.NextItem }
        if (footer == -1) list.add(feedItem) else list.add(footer, feedItem)
        recyclerViewAdapter.submitList(list)
        // After a sent comment, the text is cleared, the picked image is reset and the keyboard is
        // hidden.
        binding.commentInput.setText("")
        ImageUriHandler(this).invoke(null)
        hideKeyboard()
    }

    override fun showErrorView() {
        hideProgress()
        showMessage(getString(R.string.error_unknown))
    }

    override fun showEmptyState() {
        hideProgress()
        recyclerViewAdapter.submitList(emptyList())
    }

    override fun showUserList(commentModel: CommentModel) {
        // The editor navigator is resolved from Koin each time and is given the comment's id.
        get<IdDismisser>().dismiss(parentFragmentManager, commentModel.commentId.value) // the comment's editor
    }

    // A comment was edited (EditCommentResultListener): the page reads its comments again.
    override fun onItemSelected(id: Long) {
        // An edit of a comment not on this page does not reload it.
        if (hasComment(id)) presenter.getFirst(storyId, null, getScreenSize(), false, false, false)
    }

    /**
     * A hashtag tapped in the story's text or a comment (SearchForwarder, setCaption): its page.
     */
    override fun showCaption(caption: String?) {
        // removePrefix drops one leading "#" only: "#cats" becomes "cats", and "cats" stays as it
        // is. A null caption opens nothing.
        caption?.let { tagNavigator.attachTag(parentFragmentManager, this, it.removePrefix("#")) } // the page adds the sign
    }

    override fun showCommentCount(count: Long) {
        // The count is kept only as the emoji's content description.
        binding.emoji.contentDescription = count.toString()
    }

    /**
     * Called once a user was blocked or unblocked. Blocked from the menu: the home tabs drop their pages (this one too)
     * and reload without the author's stories (StoryBlockUserResultListener); unblocked: the page reloads with their comments.
     */
    override fun showSkeleton() {
        // The result goes to the activity's fragment manager with an empty bundle, so any listener
        // for the key reacts, whichever page sent it.
        if (blockedAuthor) requireActivity().supportFragmentManager.setFragmentResult("keyStoryBlockUserResult", bundleOf())
        else refresh()
    }

    override fun setViewCount(count: Long) {
        hideProgress()
        // The count is not shown; only the channel_private_content message is.
        showMessage(getString(R.string.channel_private_content))
    }

    override fun showEmpty() {
        showEmptyState()
    }

    override fun setTabIndex(index: Int) {
        // index is passed to getString as a string resource id, so it must be one, or getString
        // throws Resources.NotFoundException.
        showMessage(getString(index))
    }

    override fun openDestination(route: Route) {
        // Searches open through the tag navigator with the query as the tag. A feed route leaves
        // the page through isReady.
        when (route) {
            is Route.Story -> storyNavigator.showListAt(parentFragmentManager, this, route.storyId)
            is Route.Hashtag -> tagNavigator.attachTag(parentFragmentManager, this, route.hashtag)
            is Route.Comment -> commentNavigator.selectItem(parentFragmentManager, route.storyId, false)
            is Route.User -> userPageNavigator.moveTo(parentFragmentManager, this, route.userId)
            is Route.Search -> tagNavigator.attachTag(parentFragmentManager, this, route.query)
            is Route.Feed -> isReady()
        }
    }

    override fun showLoading() {
        binding.loadingProgress.isVisible = true
    }

    override fun hideEmptyView() {
        binding.storyRecyclerView.isVisible = true
    }

    override fun showRetry() {
        hideProgress()
        showMessage(getString(R.string.error_no_network))
    }

    /**
     * Asks before deleting a comment.
     */
    override fun showTagList(commentModel: CommentModel) {
        // Cancel only closes the dialog; the comment stays until the user confirms.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.story_details_comment_delete_alert)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
                // The delete runs in the presenter's scope; when the server has deleted it, the
                // row is dropped in showUserStories.
                presenter.launch { DeleteCommentConfirmedCoroutine(presenter, commentModel)() }
            }
            .show()
    }

    override fun showNoComments() {
        binding.commentInput.setText("")
    }

    override fun insertComments(index: Int, comments: List<ReactionDomain>) {
        // Only comments.size rows from index on are redrawn. The list itself is not changed here,
        // so those rows must already be in currentList.
        recyclerViewAdapter.notifyItemRangeChanged(index, comments.size)
    }

    override fun setLiked(commentId: Long, isLiked: Boolean) {
        // Comments are matched by their id's value. A comment not on the page gives -1 and is
        // ignored.
        val index = recyclerViewAdapter.currentList.indexOfFirst {
            it is FeedItem.Comment && it.comment.commentId.value == commentId
        }
        if (index == -1) return
        (recyclerViewAdapter.currentList[index] as FeedItem.Comment).comment.myReaction = isLiked
        // The comment's model is changed in place, which the diff cannot see, so the row is
        // redrawn explicitly.
        recyclerViewAdapter.notifyItemChanged(index)
    }

    override fun showItemDetail(item: FeedItem) {
        // indexOf uses equality, so an item equal to the given one is scrolled to even if it is
        // another instance.
        val index = recyclerViewAdapter.currentList.indexOf(item)
        if (index != -1) binding.storyRecyclerView.scrollToPosition(index)
    }

    override fun showMeProfile(meModel: MeModel) {
        // The tag is what the option button compares story authors with to decide isSelf.
        binding.ivAvatar.tag = meModel.userId
        // Glide ties the load to ivAvatar, so it is dropped when that view goes.
        com.bumptech.glide.Glide.with(binding.ivAvatar).load(meModel.avatarUrl).into(binding.ivAvatar)
    }

    override fun showToast(message: String) {
        showMessage(message)
    }

    override fun showNotice(message: String, noticeId: Long) {
        hideProgress()
        showMessage(message)
    }

    override fun setUserStatus(username: String, status: Long) {
        // The emoji is selected unless the returned reaction equals ReactionType.None's value.
        binding.emoji.isSelected = username != ReactionType.None.value
        presenter.getFirst(storyId, null, getScreenSize(), false, false, false) // the status row's count follows
        requireActivity().supportFragmentManager.setFragmentResult("keyEmojiUpdateResult", bundleOf("keyStoryId" to storyId)) // and the cards' counts
    }

    /**
     * The next pages of the list this page was opened from: their stories join storyIds and their
     * cursors replace the old ones. A null page keeps the old cursor.
     */
    override fun showSettings(
        feedSettings: FeedNext?, userSettings: UserNext?, noticeSettings: SearchNext?, signLanguageSettings: HashtagNext?
    ) {
        // Each cursor is replaced only when its page came back; a null page keeps the old cursor.
        feedSettings?.let { feedNext = it }
        userSettings?.let { userNext = it }
        noticeSettings?.let { searchNext = it }
        signLanguageSettings?.let { hashtagNext = it }
        // Ids are added in the order feed, user, search, hashtag, and ids already known are
        // skipped. [9, 5, 6] with a feed page [6, 7, 8] becomes [9, 5, 6, 7, 8]. The cursor taken
        // from nerNext is never refreshed here.
        listOfNotNull(feedSettings?.storyIds, userSettings?.storyIds, noticeSettings?.storyIds, signLanguageSettings?.storyIds)
            .flatten()
            .forEach { if (!storyIds.contains(it)) storyIds.add(it) }
    }

    override fun showTagItems(items: List<HashtagSuggestion>) {
        // As with mentions, old suggestions are cleared before the new ones are shown.
        hashtagAdapter.clear()
        hashtagAdapter.addAll(items)
    }

    /**
     * A comment row's more button: the comment's menu, anchored on its row. As on the comment sheet,
     * one's own comment is copied, edited or deleted; another's opens its channel, is copied,
     * reported or its author blocked. Both may share the story.
     */
    override fun showFeedItem(item: CommentModel) {
        // The row must be on screen. An unknown comment gives -1, and
        // findViewHolderForAdapterPosition then returns null, as it does for a row scrolled away,
        // so no menu opens.
        val index = recyclerViewAdapter.currentList.indexOfFirst {
            it is FeedItem.Comment && it.comment.commentId == item.commentId
        }
        val row = binding.storyRecyclerView.findViewHolderForAdapterPosition(index)?.itemView ?: return
        PopupMenu(requireContext(), row, Gravity.CENTER).apply {
            // The comment is one's own when its author id equals the logged-in user's id.
            addCommentItems(menu, getUserId() == item.userId.value)
            // Order 5 places share after the items that addCommentItems adds.
            menu.add(Menu.NONE, R.id.comment_share, 5, R.string.hashtag_share)
            setOnMenuItemClickListener(CommentMenuListener(this@StoryDetailFragment, item))
            show()
        }
    }

    override fun showStorySearchResult(itemId: Long, searchResult: StoryRelation) {
        // Only the Following relation counts as followed.
        setFollowed(itemId, searchResult == StoryRelation.Following)
    }

    override fun appendStories(list: List<FeedItem>, replace: Boolean) {
        // Appending builds a new list with +, so the diff sees the added rows. A replace drops
        // everything shown before.
        recyclerViewAdapter.submitList(if (replace) list else recyclerViewAdapter.currentList + list)
    }

    override fun hideLoading() {
        hideProgress()
    }

    override fun hideSkeleton() {
        // The deleted story's id goes out on the activity's fragment manager, so any listener for
        // the key can drop the story's cards.
        requireActivity().supportFragmentManager.setFragmentResult("keyStoryDeletedResult", bundleOf("keyStoryId" to storyId))
    }

    override fun hideContent() {
        hideProgress()
    }

    // StoryCommands: what the list items ask of the page

    override fun setProgress(value: Long) {
        // toInt keeps the low 32 bits of the Long, so a value above Int.MAX_VALUE would wrap. The
        // same holds for max below.
        binding.loadingProgress.progress = value.toInt()
    }

    override fun setDuration(duration: Long) {
        binding.loadingProgress.max = duration.toInt()
    }

    /**
     * An unknown duration (ExoPlayer's negative C.TIME_UNSET) becomes 0. A media id with no
     * remembered position gets the player's current position.
     */
    override fun findMedia(id: String): PlayerDuration =
        PlayerDuration(player.duration.coerceAtLeast(0), positions[id] ?: player.currentPosition)

    /**
     * A story's image tapped (ItemClickListener, ImageTouchListener): it opens in the viewer, as a video's full-screen button does.
     */
    override fun setTitle(title: String) {
        // shareContent is null until a story row has arrived; the viewer then has no story to
        // share.
        ImageViewFragment.newInstance(shareContent, title).showDialog(requireActivity().supportFragmentManager)
    }

    override fun hideKeyboard() {
        val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Flag 0 asks for no special hide behaviour.
        manager?.hideSoftInputFromWindow(binding.commentInput.windowToken, 0)
    }

    override fun setFollowed(userId: Long, isFollowed: Boolean) {
        // Neither argument is read; the story row is redrawn from its own model.
        storyItem?.let { recyclerViewAdapter.notifyItemChanged(recyclerViewAdapter.currentList.indexOf(it)) }
    }

    override fun dismissMenu() {
        binding.emojiLayout.isVisible = false
    }

    override fun setListener(listener: PlayerListener) {
        playerListeners.add(listener)
    }

    override fun stopRefresh() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun setViews(viewCount: Long) {
        binding.textTutorial.contentDescription = viewCount.toString()
    }

    override fun getMuteState(): LiveData<Boolean>? = muteState

    override fun openComments(commentModel: CommentModel) {
        // The comment sheet opens for the shown story, whichever comment asked.
        commentNavigator.selectItem(parentFragmentManager, storyId, false)
    }

    override fun setStoryId(storyId: Long) {
        // Only the id changes; nothing is reloaded, and storyIds is not touched.
        this.storyId = storyId
    }

    override fun setLikes(likes: Long) {
        binding.emojiStory.contentDescription = likes.toString()
    }

    override fun rememberPosition(id: String, position: Long) {
        positions[id] = position
    }

    override fun showCommentSheet(commentModel: ContentModel) {
        // Unlike openComments, this passes true and the content's own story id.
        commentNavigator.selectItem(parentFragmentManager, commentModel.storyId, true)
    }

    override fun showWebView(url: String?, payload: LinkAction?, needHeader: Boolean) {
        // A null or empty url opens nothing.
        if (url.isNullOrEmpty()) return
        // A link of the app's own opens its target, which the server tells; any other the web sheet.
        if (needHeader) presenter.launch { GetLinkActionCoroutine(url, presenter).run() }
        else get<NamedNavigator>().showNamed(requireActivity().supportFragmentManager, url)
    }

    override fun bindStory(source: MediaSourceCallback?) {
        // A null source is ignored.
        source?.let { mediaSourceCallbacks.add(it) }
    }

    override fun showShare(commentModel: CommentModel) {
        // A comment is shared with the story's link; an empty link goes out when no story row has
        // arrived.
        shareLink(buildHashtagText(commentModel.contents), storyItem?.content?.shareLink ?: "")
    }

    private fun showShare(content: ContentModel) {
        shareLink(buildHashtagText(content.title), content.shareLink)
    }

    override fun openHashtag(commentModel: CommentModel) {
        // The comment's whole text, built as hashtag text, is used as the tag to open.
        tagNavigator.attachTag(parentFragmentManager, this, buildHashtagText(commentModel.contents))
    }

    override fun setCaption(caption: String?) {
        showCaption(caption)
    }

    override fun showHint(hint: String) {
        binding.commentInput.hint = hint
    }

    /**
     * The progress bar's visibility stands in for the loading state, so showLoading and
     * hideProgress decide this answer.
     */
    override fun isLoading(): Boolean = binding.loadingProgress.isVisible

    /**
     * setMediaItem replaces the player's current item, and prepare loads it without starting it. A
     * null uri leaves the player as it is. The same player comes back either way.
     */
    override fun createMediaSource(uri: Uri?): SimpleExoPlayer {
        if (uri != null) {
            player.setMediaItem(MediaItem.fromUri(uri))
            player.prepare()
        }
        return player
    }

    override fun resetPlayer() {
        // Stopping and then clearing the items leaves nothing to resume; createMediaSource must
        // set an item before the next play.
        player.stop()
        player.clearMediaItems()
    }

    override fun showStatus(story: Story?) {
        // A null story turns the control off, whatever is playing.
        binding.ivPlayerControl.isSelected = story != null && player.isPlaying
    }

    override fun setDestination(sortOrder: CommentSortType) {
        this.sortOrder = sortOrder
    }

    /**
     * The status row's reaction count (RecyclerClickListener): who reacted, with each emoji's count.
     */
    override fun setTagCounts(tagCounts: Map<ReactionType, Int>) {
        // Missing reactions count as 0, and the counts go in the order Nice, Cry, Haha, What, Wtf.
        // {Nice=3, Haha=1} gives 3, 0, 1, 0, 0.
        AppNavigatorHolder.getInstance().appNavigator.managerNavigator.applyLayout(
            parentFragmentManager, this, storyId, tagCounts[ReactionType.Nice] ?: 0, tagCounts[ReactionType.Cry] ?: 0,
            tagCounts[ReactionType.Haha] ?: 0, tagCounts[ReactionType.What] ?: 0, tagCounts[ReactionType.Wtf] ?: 0
        )
    }

    override fun hasComment(commentId: Long): Boolean =
        recyclerViewAdapter.currentList.any { it is FeedItem.Comment && it.comment.commentId.value == commentId }

    override fun openProfile(commentModel: CommentModel) {
        openUserPage(commentModel.userId)
    }

    override fun seekTo(mediaId: String, position: Long) {
        // The position is stored first so findMedia returns it while the viewer is open.
        positions[mediaId] = position
        // The row's full-screen button: the video opens in the viewer, whose share button shares this story.
        ImageViewFragment.newInstance(shareContent, mediaId, currentPosition = position)
            .apply { dismissListener = PlayerResumeOnDismiss(this@StoryDetailFragment.player.isPlaying.also { this@StoryDetailFragment.player.pause() }, this@StoryDetailFragment) }
            .showDialog(requireActivity().supportFragmentManager)
    }

    override fun getPlaybackState(): CommentSortType = sortOrder

    override fun clearMedia() {
        positions.clear()
        resetPlayer()
    }

    override fun markCommentRead(commentId: Long, text: String?) {
        this.commentId = commentId
        if (text != null) binding.commentInput.setText(text)
    }

    /**
     * A source row's see all (NavigationClickListener): the story's sources page.
     */
    override fun bindUser(header: ProgressInfo) {
        AppNavigatorHolder.getInstance().appNavigator.profileNavigator.showProgress(parentFragmentManager, this, storyId, header)
    }

    override fun setPageIndex(index: Int) {
        binding.storyRecyclerView.scrollToPosition(index)
    }

    /**
     * Asks before unblocking the author of a blocked story.
     */
    override fun showDialog(dialog: BlockedUserModel) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.alert_unblock_content, dialog.nickname))
            .setNegativeButton(R.string.cancel) { it, _ -> it.dismiss() }
            .setPositiveButton(R.string.confirm) { it, _ -> PresenterItemAction(this, dialog.authorId).invoke(it) }
            .show()
    }

    override fun setSortOrder(callback: LoadCallback) {
        // The callback is called at once; nothing is loaded here.
        callback.onLoaded()
    }

    override fun hideControls() {
        binding.fakeToolbar.isVisible = false
    }

    override fun bindHeader(listener: MediaSourceListener) {
        mediaSourceListeners.add(listener)
    }

    override fun refreshList() {
        // Every row is rebound, for changes the diff cannot see.
        recyclerViewAdapter.notifyDataSetChanged()
    }

    // A comment row's clip is the one the player plays now.
    override fun isValid(value: String): Boolean = player.isPlaying && value == playingUrl

    /**
     * The entity's page opens through settingsNavigator with the entity id.
     */
    override fun onNerClick(nerId: Long) = AppNavigatorHolder.getInstance().appNavigator.settingsNavigator.seekTo(parentFragmentManager, this, nerId)

    override fun showMenu(comment: ContentModel, isSelf: Boolean) {
        // The orders fix the item order: share, report, then edit and delete for one's own story,
        // or block or unblock for another's.
        val menu = PopupMenu(requireContext(), binding.iconOption)
        menu.menu.add(0, R.id.option_share, 0, R.string.hashtag_share)
        menu.menu.add(0, R.id.report_story, 1, R.string.option_report)
        // One's own story can be edited or deleted; another's author can be blocked, and unblocked again.
        if (isSelf) {
            menu.menu.add(0, R.id.option_edit, 2, R.string.option_edit)
            menu.menu.add(0, R.id.option_delete, 3, R.string.delete_story)
        } else menu.menu.add(0, R.id.block_user, 4, if (blockedAuthor) R.string.userpage_unblock else R.string.option_block_user)
        // The first commit's listener handles its items; unblocking stays here.
        val listener = StoryMenuItemClickListener(this)
        // Unblocking is sent to the presenter here; every other item, blocking included, goes to
        // StoryMenuItemClickListener.
        menu.setOnMenuItemClickListener {
            if (it.itemId == R.id.block_user && blockedAuthor) presenter.unblockUser(comment.userId.value)
            else listener.onMenuItemClick(it)
            // The flag flips on every block tap, before the server answers. After a block it is
            // true, so the next menu offers unblock, and an unblock sets it back to false.
            if (it.itemId == R.id.block_user) blockedAuthor = !blockedAuthor
            // Returning true marks every click as handled.
            true
        }
        menu.show()
    }

    override fun editStory() {
        // The editor opens with the shown story's id.
        AppNavigatorHolder.getInstance().appNavigator.searchNavigator.search(parentFragmentManager, StoryId(storyId))
    }

    override fun deleteStory() {
        // Cancel only closes the dialog; confirming runs the delete in the presenter's scope.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.delete_story)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.confirm) { _, _ -> presenter.launch { DeleteStoryConfirmed(presenter, storyId)() } }
            .show()
    }

    fun reportStory() {
        // The report page opens for the shown story, with null for its last argument.
        quareNexNavigator.showDetail(parentFragmentManager, this, StoryId(storyId), null)
    }

    /**
     * The story's author, whom the menu blocks or whose page it opens.
     */
    val ownerId: Long
        get() = storyItem?.content?.userId?.value ?: -1L

    /**
     * What the menu's share sends: the story shown now.
     */
    val shareContent: Quote?
        get() = storyItem?.content?.let { Quote(it.storyId, buildHashtagText(it.title), Uri.parse(it.cover), it.shareLink, it.nickname, it.createTimestamp, it.trendLevel, "story") }

    /**
     * The menu's last toast, cancelled before the next one shows.
     */
    @JvmField
    var toast: android.widget.Toast? = null

    /**
     * The server deleted the comment (DeleteCommentConfirmedCoroutine): its row goes.
     */
    override fun showUserStories(commentModel: CommentModel) {
        // A new, filtered list is submitted, so the diff sees the row go.
        recyclerViewAdapter.submitList(recyclerViewAdapter.currentList.filterNot {
            it is FeedItem.Comment && it.comment.commentId == commentModel.commentId
        })
    }

    override fun showMention(state: MentionState, storyId: Long) {
        // An invalid mention opens nothing and only shows the error.
        if (state == MentionState.Invalid) showMessage(getString(R.string.error_unknown))
        else userPageNavigator.moveTo(parentFragmentManager, this, storyId) // the mentioned user's id
    }
}

/**
 * The rows of the story page. The view type is the item's StoryItemType ordinal; rows without a
 * holder of their own get an empty one.
 */
class StoryPageAdapter(private val commands: StoryDetailFragment) :
    ListAdapter<FeedItem, RecyclerView.ViewHolder>(StoryPageDiff) {

    /**
     * typeOrdinal gives the item's StoryItemType ordinal, which onCreateViewHolder matches
     * against.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).typeOrdinal()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            app.story2.StoryItemType.StoryStatus.ordinal ->
                ControllerHolder(ItemControllerBinding.inflate(inflater, parent, false), commands)
            app.story2.StoryItemType.News.ordinal, app.story2.StoryItemType.Social.ordinal ->
                NestedAdapterHolder(ItemNestedBinding.inflate(inflater, parent, false), commands).also {
                    // The horizontal layout manager and the adapter are set once, when the holder
                    // is made, not on every bind.
                    it.binding.rvSources.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                    // News and Social share one holder class. RecyclerView reuses holders only
                    // within a view type, so a holder keeps the adapter chosen here.
                    it.binding.rvSources.adapter = if (viewType == app.story2.StoryItemType.News.ordinal) it.newsAdapter else it.socialAdapter
                    // NavigationClickListener gets the holder and kind 2, which routes the see-all
                    // tap to the sources page.
                    it.binding.tvSeeAll.setOnClickListener(NavigationClickListener(it, 2))
                }
            app.story2.StoryItemType.Story.ordinal ->
                StoryViewHolder(StoryBinding.inflate(inflater, parent, false), commands)
            app.story2.StoryItemType.Comment.ordinal ->
                StoryCommentViewHolder(StoryCommentBinding.inflate(inflater, parent, false), commands)
            app.story2.StoryItemType.Infodemic.ordinal ->
                StoryHeaderViewHolder(StoryHeaderBinding.inflate(inflater, parent, false), commands)
            app.story2.StoryItemType.FactCheck.ordinal ->
                FactCheckViewHolder(FactCheckBinding.inflate(inflater, parent, false), commands).also {
                    it.binding.root.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                    it.binding.root.adapter = it.adapter
                }
            app.story2.StoryItemType.SimilarStory.ordinal ->
                SimilarStoryListHolder(SimilarStoryListBinding.inflate(inflater, parent, false), commands).also {
                    it.binding.root.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                    it.binding.root.adapter = it.similarAdapter
                }
            // The entity tags row is built here and filled by bind.
            app.story2.StoryItemType.Ner.ordinal -> TagsHolder(ItemTagsBinding.inflate(inflater, parent, false), commands)
            // Both expand rows share one layout; bindExpandAll later tells them apart.
            app.story2.StoryItemType.MoreComment.ordinal, app.story2.StoryItemType.PreviousComment.ordinal ->
                CommentExpandHolder(ItemCommentExpandBinding.inflate(inflater, parent, false), commands)
            else -> EmptyHolder(ItemEmptyBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holders are cast with as?, so an item met with a holder of another type is skipped
        // rather than crashing.
        when (val item = getItem(position)) {
            is FeedItem.Content -> (holder as? StoryViewHolder)?.run {
                model = item.content
                // Only media with a non-null isPlaying count as videos.
                videoList = item.content.media.filter { it.isPlaying != null }
                updateTranslateViews(item.content)
                // The lookup returns null if the layout has no storyText, and the text is then not
                // bound.
                itemView.findViewById<RichTextView>(R.id.storyText)?.apply {
                    onLinkClickListener = UrlForwarder(this@run)
                    onHashtagClickListener = SearchForwarder(this@run)
                    onMentionClickListener = StateForwarder(this@run)
                    // The link, hashtag and mention listeners are set before the text, so the new
                    // spans use them.
                    pair = Pair(item.content.title, item.content.contents)
                }
                bindImageItems(StoryBinding.bind(itemView))
            }
            is FeedItem.Status -> (holder as? ControllerHolder)?.binding?.tvReactionCount?.run {
                // A status with no emojis gets drawable 0, which means no start drawable.
                text = item.status.reactionCountText
                setCompoundDrawablesWithIntrinsicBounds(item.status.reactionEmojis.firstOrNull() ?: 0, 0, 0, 0)
                // A new listener is made on each bind, so it always holds the current status.
                setOnClickListener(RecyclerClickListener(holder, item.status, 2))
            }
            is FeedItem.News -> (holder as? NestedAdapterHolder)?.run {
                newsAdapter.submitList(item.news)
                // See all shows only when the item asks for it.
                binding.tvSeeAll.isVisible = item.isShowingSeeAll
            }
            is FeedItem.Social -> (holder as? NestedAdapterHolder)?.run {
                socialAdapter.submitList(item.socials)
                binding.tvSeeAll.isVisible = item.isShowingSeeAll
            }
            is FeedItem.Comment -> (holder as? StoryCommentViewHolder)?.bind(item.comment)
            is FeedItem.Infodemic -> (holder as? StoryHeaderViewHolder)?.bind(item.infodemic)
            is FeedItem.FactCheck -> (holder as? FactCheckViewHolder)?.adapter?.submitList(item.list)
            is FeedItem.SimilarStory -> (holder as? SimilarStoryListHolder)?.similarAdapter?.submitList(item.data)
            is FeedItem.NER -> (holder as? TagsHolder)?.bind(item)
            is FeedItem.MoreCommentItem -> (holder as? CommentExpandHolder)?.bindExpandAll(true)
            is FeedItem.PreviousCommentItem -> (holder as? CommentExpandHolder)?.bindExpandAll(false)
            else -> Unit
        }
    }

    /**
     * Rows count as the same only when they are equal. An edited item therefore counts as removed
     * and added, not changed, and a model changed in place is not seen at all.
     */
    object StoryPageDiff : DiffUtil.ItemCallback<FeedItem>() {
        /**
         * Equal items are the same item, so identity and contents use the one test.
         */
        override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean = oldItem == newItem
        /**
         * This test runs only for items that are already equal, so it always agrees.
         */
        override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean = oldItem == newItem
    }
}
