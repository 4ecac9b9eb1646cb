/*
 * Shows one user's profile page: a header with cover, avatar, nickname, introduction or join date,
 * follower and following counts and channel audio controls, above a RecyclerView of that user's
 * stories. onAttach builds the ProfilePresenterImpl with its interactor, repository and mappers,
 * creates the StoryListAdapter and takes every navigator from AppNavigatorHolder, so it must run
 * before onViewCreated reads those lateinit fields. onViewCreated wires the views, registers this
 * fragment as the presenter's view and starts a load. The presenter answers through the
 * ProfileView callbacks, which fill the header or submit a fresh copy of the adapter's list.
 * onDestroyView unhooks the view and cancels the presenter's running work.
 */
package app.story4

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import app.analytics.getClient
import app.analytics.trackEvent
import player.ui.BindingFragment
import domain.ProfileInteractor
import app.domain2.ProfileHomeModel
import app.domain2.ProfileItem
import app.domain2.ProfileListItem
import app.domain2.DomainListMapper
import app.domain2.ProfileMapperImpl
import app.domain2.PaginationCoroutine
import app.domain2.ProfilePresenterImpl
import app.domain2.ProfileView
import app.model2.BadgeType
import app.model2.MediaSourceCallback
import app.model2.Page
import app.model2.Offset
import app.model2.PlayAudioData
import app.model2.Quote
import app.model2.ReactionDomain
import app.model2.ReactionType
import app.model2.ShareUser
import app.model2.StoryId
import app.model2.UserNext
import app.navigation2.AppNavigatorHolder
import app.navigation2.DialogNavigator
import app.navigation2.ClipStarter
import app.navigation2.FollowListNavigator
import app.navigation2.FragmentDetacher
import app.navigation2.FragmentReplacerTop
import app.navigation2.SettingsNavigator
import app.navigation2.ListNavigator
import imageupload.ServiceFactory
import app.player.parseUriOrEmpty
import app.profile.data.ProfileRepository
import app.profile.data.UserPageApi
import app.profile.data.UserPageMapperImpl
import app.stream.FrameStreamFactoryImpl
import app.stream.SessionFactoryImpl
import app.stream.StreamFactoryImpl
import app.crashreport.CrashHandlerSingleton
import app.ui.LoadingController
import app.ui.listeners.StoryBaseModel
import app.ui.listeners.StoryDismissListener
import app.ui.util.ImageScaleType
import app.ui.util.getScreenSize
import app.ui.util.getStatusBarHeight
import app.ui.util.getUserId
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import player.ui.ImageViewFragment
import app.ui.util.showMessage
import app.utils.AuthProviderHolder
import app.utils.ConnectivityHolder
import app.utils.PictureSelector
import app.utils.PreferenceStore
import app.utils.ResourceHelper
import com.google.android.exoplayer2.ExoPlayer
import coroutines.DispatcherProvider
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import util.AppUtils
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController
import tw.welvivel.miin.profile.databinding.FragmentUserProfileBinding
import java.util.Calendar
import java.util.Date

/**
 * Serves as the ProfileView for ProfilePresenterImpl and as the click target for StoryListAdapter
 * rows. Most list updates copy currentList, change the copy and submit it again.
 */
class UserProfileFragment :
    BindingFragment<FragmentUserProfileBinding>(FragmentUserProfileBinding::inflate),
    ProfileView {

    companion object {}

    /**
     * These navigators are assigned only in onAttach; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginNavigator: ClipStarter
    lateinit var profileNavigator: FollowListNavigator
    lateinit var followingListNavigator: FragmentDetacher
    lateinit var dialogNavigator: DialogNavigator
    lateinit var searchNavigator: FragmentReplacerTop
    lateinit var loading: LoadingController
    lateinit var shareDialogNavigator: SettingsNavigator

    /**
     * Holds the header model last passed to showProfileHeader. While it is null, the audio
     * observer always shows the idle icon.
     */
    var currentModel: ProfileHomeModel? = null

    lateinit var presenter: ProfilePresenterImpl

    lateinit var recyclerViewAdapter: StoryListAdapter

    lateinit var storyNavigator: ListNavigator

    /**
     * Lazy, so the height is captured on first read and then stays fixed; a read before layout
     * would keep 0.
     */
    val toolbarHeight by lazy { binding.title.height }

    val toolbarY by lazy { binding.title.y }

    var selectedIndex: Int = -1

    /**
     * One PlayerController per app context; this fragment and the rest of the app share its audio
     * state.
     */
    val player by lazy { PlayerController.getInstance(requireContext()) }

    /**
     * Read once from preferences under "user_id", with -1L when the key is absent. The !! throws
     * if MiinContextProvider has no context yet.
     */
    val currentUserId: Long by lazy {
        PreferenceStore.getLong(
            MiinContextProvider.appContext!!,
            "user_id",
            -1L
        )
    }

    /**
     * A single instance is built with the fragment so the exact object added in onViewCreated can
     * be removed in onDestroyView.
     */
    val appBarListener: ProfileOffsetListener = ProfileOffsetListener(this)

    /**
     * Callbacks registered through bindAudioListener. Each receives every currentAudio change, and
     * the list is emptied when the view is destroyed.
     */
    val listeners = mutableListOf<MediaSourceCallback>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.blue50)
        // A swipe runs onRefresh, which calls loadProfile with (true, false).
        binding.swipeRefreshLayout.setOnRefreshListener(::onRefresh)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recyclerViewAdapter
            addOnScrollListener(StoryScrollListener(this@UserProfileFragment))
        }

        // The view is set before the first load so the presenter's callbacks have a target;
        // onDestroyView sets it back to null.
        presenter.view = this
        presenter.loadProfile(getScreenSize(), false, true)

        binding.appbar.addOnOffsetChangedListener(appBarListener)

        binding.toolbar.run {
            val statusBarHeight = this@UserProfileFragment.getStatusBarHeight()
            // Adds the status bar height to the toolbar's height. The cast needs a FrameLayout
            // parent, or a ClassCastException is thrown.
            setLayoutParams(
                (getLayoutParams() as FrameLayout.LayoutParams).apply {
                    height += statusBarHeight
                }
            )
        }

        // The back icon is hidden when this fragment is the first one of its manager
        binding.iconBack.isVisible = parentFragmentManager.fragments.firstOrNull() != this
        // Back pops the parent manager's stack, the same manager this fragment is shown in.
        binding.iconBack.setOnClickListener { parentFragmentManager.popBackStack() }

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed. The playing
        // animation runs only when the source URL is in currentModel.audioList and the player
        // reports it as playing; any other source shows the idle icon.
        player.currentAudio.observe(viewLifecycleOwner) { source ->
            listeners.forEach { listener -> listener.onSourceUpdated(source) }
            val playing = currentModel?.audioList?.contains(source.url) == true
            if (playing && source.isPlaying) {
                binding.playingDefault.isVisible = false
                binding.playing.isVisible = true
                binding.playing.playAnimation()
            } else {
                binding.playingDefault.isVisible = true
                binding.playing.isVisible = false
                binding.playing.pauseAnimation()
            }
        }

        val nameLayoutParams = binding.idPlayChannel.layoutParams as ConstraintLayout.LayoutParams
        val scale = resources.configuration.fontScale
        // Exact float matches on the system font scale. For example, 1.2 gives 9dp, while 1.3
        // falls through to else and gets 10dp, the same as 1.0.
        val margin = when {
            scale == 1f -> AppUtils.dpToPixels(10)
            scale == 1.2f -> AppUtils.dpToPixels(9)
            scale == 1.4f -> AppUtils.dpToPixels(8)
            scale == 1.6f -> AppUtils.dpToPixels(7)
            scale == 1.8f -> AppUtils.dpToPixels(6)
            scale == 2.0f -> AppUtils.dpToPixels(6)
            else -> AppUtils.dpToPixels(10)
        }
        nameLayoutParams.topMargin = margin
        nameLayoutParams.bottomMargin = margin
        binding.idPlayChannel.layoutParams = nameLayoutParams

        val backgroundLayoutParams = binding.ivBackground.layoutParams as ConstraintLayout.LayoutParams
        // Taller cover on very dense screens or with large fonts
        val image_ratio =
            if (resources.displayMetrics.densityDpi.toFloat() / 160 > 3f || scale > 1.5f) 1.3f else 1f
        // "h,W:H" makes ConstraintLayout derive the height from the width. With ratio 1 this is
        // "h,4:2.8", a height of 0.7 times the width. With 1.3 the second term is about 3.64, a
        // height of about 0.91 times the width.
        backgroundLayoutParams.dimensionRatio = "h,4:${(if (image_ratio > 1) image_ratio else 1f) * 2.8}"
        binding.ivBackground.layoutParams = backgroundLayoutParams

        binding.ivEdit.setOnClickListener {
            // The edit icon hands this fragment and its manager to replaceTop.
            searchNavigator.replaceTop(parentFragmentManager, this)
        }
    }

    /**
     * Passes the ids that follow the clicked story in repository.itemIds as the next clips. For
     * ids [5, 7, 9], clicking 7 gives i = 2 and [9]; clicking 9 gives subList(3, 3), which is
     * empty. An id that is not in the list gives indexOf -1, so i = 0 and the whole list is
     * passed.
     */
    override fun onStoryClick(story: StoryBaseModel) {
        val stories = presenter.repository.itemIds
        val i = stories.indexOf(story.storyId.value) + 1
        val storiesShow = if (i > stories.size) null else stories.subList(i, stories.size).toList()
        getClient().trackEvent(
            "open_story",
            mutableMapOf(
                "from" to "profile",
                "story_id" to story.storyId.value,
                "user_id" to story.userId.value
            )
        )
        // The next page is described by UserNext: the cursor is the presenter's username, and
        // isEnd is true unless repository.userInfo is an Offset.Cursor2.
        storyNavigator.showListAt(
            parentFragmentManager,
            this,
            story.storyId.value,
            clips = storiesShow ?: emptyList(),
            favoritesNext = UserNext(
                userId = getUserId(),
                cursor = presenter.username,
                isEnd = presenter.repository.userInfo !is Offset.Cursor2,
                storyIds = null
            ),
            pageSize = Page.UserPage(currentUserId)
        )
    }

    /**
     * This callback and the other Unit-bodied overrides below do nothing on this screen.
     */
    override fun onUserClick(memberId: Long) = Unit

    override fun onCommentClick(storyId: Long) = Unit

    override fun onReactionClick(storyId: Long) = Unit

    /**
     * Builds the queue from adapter rows that are ProfileItem, so pagination rows never shift
     * positions. It then plays from the tapped story to the end: ids [3, 8, 4] with target 8 give
     * [8, 4].
     */
    override fun onAvatarClick(targetId: Long) {
        getClient().trackEvent(
            "play_audio",
            mutableMapOf("story_id" to targetId, "from" to "profile")
        )
        val storyIds = recyclerViewAdapter
            .currentList
            .filterIsInstance<ProfileItem>()
            .map { item -> item.baseModel.storyId.value }
        player.play(
            PlayAudioData(
                storyIds.subList(storyIds.indexOf(targetId), storyIds.size),
                Page.UserPage(currentUserId),
                null,
                presenter.username
            )
        )
    }

    /**
     * Packs the story's title, cover URI, link, author, timestamp and trend level into a Quote
     * tagged "profile" for the share dialog.
     */
    override fun onShareClick(story: StoryBaseModel) {
        shareDialogNavigator.filter(
            fm = parentFragmentManager,
            quote = Quote(
                storyId = story.storyId.value,
                title = story.storyTitle,
                cover = parseUriOrEmpty(story.pictureUrl),
                link = story.shareLink,
                author = story.nickName,
                timestamp = story.createAt,
                trendLevel = story.trendLevel,
                from = "profile"
            )
        )
    }

    override fun showDialog(dismissListener: StoryDismissListener) = Unit

    override fun onStoryViewed(storyId: StoryId) = Unit

    /**
     * Pops the parent stack synchronously and returns true only when an entry was actually popped.
     */
    override fun isReady(): Boolean = parentFragmentManager.popBackStackImmediate()

    override fun showLoadingMore() = Unit

    override fun onStoryLongClick(story: StoryBaseModel) = Unit

    override fun onMoreClick(story: StoryBaseModel) = Unit

    /**
     * Does nothing when the fragment has no context.
     */
    fun scrollToTop() {
        context?.apply {
            val smoothScroller = object : LinearSmoothScroller(this) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Gives milliseconds per pixel. At 480dpi that is 0.025 ms, so 1000 pixels
                    // take about 25 ms, about twice as fast as LinearSmoothScroller's default of
                    // 25f / densityDpi.
                    return 12f / displayMetrics.densityDpi
                }
            }
            smoothScroller.targetPosition = 0
            binding.recyclerView.run {
                layoutManager?.startSmoothScroll(smoothScroller)
            }
            // The app bar is also expanded, so the header shows again along with the first row.
            binding.appbar.setExpanded(true)
        }
    }

    fun navigateToLogin() {
        loginNavigator.start()
        // Finishing the activity after starting login means Back from the login screen does not
        // come back here.
        requireActivity().finish()
    }

    /**
     * Also closes the loading controller that showLoading opened, then stores the model for the
     * audio observer.
     */
    override fun showProfileHeader(model: ProfileHomeModel) {
        loading.setLoading(parentFragmentManager, false, null)
        currentModel = model
        // A null or empty cover URL falls back to the bundled default background. The avatar below
        // falls back to the placeholder in the same way, and both use a 12dp corner radius.
        if (!model.cover.isNullOrEmpty()) {
            binding.ivBackground.loadUrlWithPlaceholders(
                url = model.cover,
                scaleType = ImageScaleType.CENTER_CROPPED
            )
        } else {
            binding.ivBackground.loadResourceImage(
                resId = R.drawable.bg_channel_default,
                scaleType = ImageScaleType.CENTER_CROPPED
            )
        }
        if (!model.avatar.isNullOrEmpty()) {
            binding.ivAvatar.loadUrlWithPlaceholders(
                url = model.avatar,
                scaleType = ImageScaleType.CENTER_CROPPED,
                radius = AppUtils.dpToPixels(12)
            )
        } else {
            binding.ivAvatar.loadResourceImage(
                resId = R.drawable.ic_placeholder_avatar,
                scaleType = ImageScaleType.CENTER_CROPPED,
                radius = AppUtils.dpToPixels(12)
            )
        }
        binding.ivAvatar.isVisible = true
        binding.tvNickname.text = model.nickName
        // A non-empty introduction wins. Otherwise createAt is treated as seconds: it is
        // multiplied by 1000 to milliseconds and shown as a join date. When createAt is null, the
        // text is empty.
        val introString = if (model.introduction.isNullOrEmpty()) {
            if (model.createAt == null) {
                ""
            } else {
                requireContext()
                val calendar: Calendar = Calendar.getInstance()
                calendar.time = Date(model.createAt!! * 1000)
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val date = calendar.get(Calendar.DATE)
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val min = calendar.get(Calendar.MINUTE)
                val sec = calendar.get(Calendar.SECOND)
                // Calendar months start at 0 for January, so month + 1 gives the usual month
                // number.
                getString(R.string.user_page_detail_join_date, year, month + 1, date)
            }
        } else {
            model.introduction
        }
        // The message reads tvDescription when tapped, so it shows whatever text the view holds at
        // that moment.
        binding.introClickArea.setOnClickListener {
            showMessage(binding.tvDescription.text.toString())
        }
        binding.tvDescription.text = introString
        binding.tvFollower.text = getString(R.string.user_page_follower_count)
        binding.tvFollowerCount.text = model.followerCount.toString()
        // The follower count and its label open the same follow list with the Following type. The
        // host count and its label below both call detach.
        binding.tvFollowerCount.setOnClickListener {
            profileNavigator.open(parentFragmentManager, this, FollowListNavigator.FollowType.Following)
        }
        binding.tvFollower.setOnClickListener {
            profileNavigator.open(parentFragmentManager, this, FollowListNavigator.FollowType.Following)
        }
        binding.username.text = model.username
        binding.tvHost.text = getString(R.string.my_profile_following_count)
        binding.tvHostCount.text = model.hostCount.toString()
        binding.tvHost.setOnClickListener {
            followingListNavigator.detach(parentFragmentManager, this)
        }
        binding.tvHostCount.setOnClickListener {
            followingListNavigator.detach(parentFragmentManager, this)
        }
        binding.tvMore.isVisible = true
        binding.llMessage.isVisible = false
        // Places the empty-state message halfway through root plus app bar minus toolbar height.
        // For example, 2000, 600 and 150 pixels give y = 1225. The heights are 0 if the view has
        // not been laid out yet.
        binding.llMessage.y =
            (binding.root.height + binding.appbar.height - binding.toolbar.height) / 2f
        // The empty hint is shown only when the model has no items; otherwise it stays hidden from
        // the line above.
        if (model.items.isEmpty()) {
            binding.tvMessage.text = getString(R.string.user_page_story_empty_hint)
            binding.ivMessage.setImageResource(R.drawable.searchnothing)
            binding.llMessage.isVisible = true
        }

        binding.title.text = model.nickName
        // The constant 1 is passed to MenuClickListener as given.
        binding.ivMore.setOnClickListener(app.feed.MenuClickListener(this, 1))
        binding.ivEdit.isVisible = true
        binding.ivShare.isVisible = true
        binding.ivMore.isVisible = true
        val minIndex = (binding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val maxIndex = (binding.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
        // findFirstVisibleItemPosition returns -1 when nothing is visible, and this guard skips
        // that case. For rows 2 to 6 visible, 5 items are rebound.
        if (minIndex >= 0 && maxIndex >= minIndex) {
            recyclerViewAdapter.notifyItemRangeChanged(minIndex, maxIndex - minIndex + 1)
        }
        // Only the first channel audio is used. Without one, the playing layout is hidden and no
        // play listeners are set on it or on the nickname.
        val channelAudio = model.audioList?.firstOrNull()
        binding.playingLayout.isVisible = channelAudio != null
        if (channelAudio != null) {
            binding.tvNickname.setOnClickListener {
                player.play(channelAudio)
            }
            binding.playingLayout.setOnClickListener {
                player.play(channelAudio)
            }
        }
        // The avatar and cover open a full-screen viewer on the activity's fragment manager. A
        // null URL makes the tap do nothing.
        binding.ivAvatar.setOnClickListener {
            model.avatar?.let { url ->
                ImageViewFragment.newInstance(url = url).showDialog(requireActivity().supportFragmentManager)
            }
        }
        binding.ivBackground.setOnClickListener {
            model.cover?.let { url ->
                ImageViewFragment.newInstance(url = url).showDialog(requireActivity().supportFragmentManager)
            }
        }
        // Queues every story row currently in the adapter. The user id falls back to 0 when the
        // model has none.
        binding.clPlayChannel.setOnClickListener {
            val itemIds = recyclerViewAdapter.currentList.filterIsInstance<ProfileItem>().map { it.baseModel.storyId.value }
            player.play(PlayAudioData(itemIds, Page.UserPage(model.userId?.value ?: 0L), null, presenter.username))
        }
        binding.clPlayChannel.setOnTouchListener(TouchScaleListener.INSTANCE)
        // Playing the channel is disabled while the model has no stories.
        binding.clPlayChannel.isEnabled = model.items.isNotEmpty()
        binding.ivPrivate.isVisible = model.isPrivate == true
    }

    override fun setItems(items: List<ProfileListItem>) {
        // submitList diffs on a background thread and applies the result later, so currentList may
        // not show these items right away.
        recyclerViewAdapter.submitList(items)
    }

    /**
     * A trailing PaginationItem, the loading row, is dropped before the new page is added. For
     * example, [A, B, Pagination] plus [C, D] gives [A, B, C, D]. A list without that row is kept
     * whole.
     */
    override fun appendItems(items: List<ProfileListItem>) {
        val currentItems = recyclerViewAdapter.currentList
        val listItems = currentItems.lastOrNull()?.let { last ->
            if (last is ProfileListItem.PaginationItem) {
                currentItems.dropLast(1)
            } else {
                currentItems
            }
        } ?: currentItems
        recyclerViewAdapter.submitList(listItems + items)
    }

    override fun setNickname(username: String) {
        binding.username.text = username
    }

    fun shareLink(title: String, link: String) {
        // Shares the signed-in user's page through the same dialog navigator used for stories,
        // wrapped as a ShareUser.
        shareDialogNavigator.filter(parentFragmentManager, link = ShareUser(currentUserId, title, link))
    }

    override fun setUsernameAndShareLink(title: String, link: String) {
        // Replaces the share icon's listener on each call, so the latest title and link win.
        binding.ivShare.setOnClickListener(ShareClickListener(this, title, link))
    }

    private fun onRefresh() {
        presenter.loadProfile(getScreenSize(), true, false)
    }

    /**
     * Removes the row whose story id matches from a copy of the list. Once that list is committed,
     * all rows are rebound. When no row matches, nothing changes.
     */
    override fun onProgress(playedPosition: Long, storyId: Long) {
        val currentList: MutableList<ProfileListItem> = recyclerViewAdapter.currentList.toMutableList()
        val item: ProfileListItem = currentList.firstOrNull { item ->
            item is ProfileItem && item.baseModel.storyId == StoryId(storyId)
        } ?: return
        currentList.removeAt(currentList.indexOf(item))
        recyclerViewAdapter.submitList(currentList.toList()) {
            recyclerViewAdapter.notifyItemRangeChanged(0, currentList.size)
        }
    }

    override fun showLoading() {
        // The controller opened here is closed in showProfileHeader. hideLoading only stops the
        // swipe spinner.
        loading.setLoading(parentFragmentManager, true)
    }

    override fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showRefreshing() {
        // Replaces the whole list with one loading row. appendItems strips that row again when the
        // next page arrives.
        recyclerViewAdapter.submitList(
            listOf(ProfileListItem.PaginationItem)
        )
    }

    override fun showError(message: String) {
        showMessage(message)
    }

    /**
     * Rebuilds the list, moving the matching story's commentCount down by one when isLiked is true
     * and up by one otherwise. For example, 4 becomes 3 when isLiked is true. That row is always
     * rewrapped as StoryWithPictureItem, whatever its subtype was.
     */
    override fun onItemChanged(id: Long, isLiked: Boolean) {
        val items: MutableList<ProfileListItem> = mutableListOf()
        recyclerViewAdapter.currentList.forEach { item ->
            when (item) {
                is ProfileItem -> {
                    if (item.baseModel.storyId == StoryId(id)) {
                        val current = item.baseModel.commentCount
                        val update = item.baseModel.copy(
                            commentCount = if (isLiked) current - 1 else current + 1
                        )
                        items.add(ProfileListItem.StoryWithPictureItem(update))
                    } else {
                        items.add(item)
                    }
                }
                else -> items.add(item)
            }
        }
        recyclerViewAdapter.submitList(items.toList())
    }

    override fun onFollowChanged(id: Long, isFollowing: Boolean) = Unit

    /**
     * fromPosition and toPosition are compared with reaction icon drawable ids, not list indexes.
     * A story with no reactions is first given the five types, each at count 0.
     */
    override fun onItemMoved(id: Long, fromPosition: Int, toPosition: Int) {
        val pairs: MutableList<ProfileListItem> = mutableListOf()
        recyclerViewAdapter.currentList.forEach { item ->
            when (item) {
                is ProfileItem -> {
                    if (item.baseModel.storyId == StoryId(id)) {
                        val current = item.baseModel.reactions?.toMutableList()
                            ?: mutableListOf()
                        if (current.isEmpty()) {
                        current.addAll(listOf(
                            ReactionDomain(
                                reaction = ReactionType.Haha,
                                count = 0
                            ),
                            ReactionDomain(
                                reaction = ReactionType.What,
                                count = 0
                            ),
                            ReactionDomain(
                                reaction = ReactionType.Wtf,
                                count = 0
                            ),
                            ReactionDomain(
                                reaction = ReactionType.Nice,
                                count = 0
                            ),
                            ReactionDomain(reaction = ReactionType.Cry, count = 0)
                        ))
                        }
                        val updates = mutableListOf<ReactionDomain>()
                        current.forEach { reactionData ->
                            when (toPosition) {
                                // Moving to the default emoji only decrements the reaction whose
                                // icon matches fromPosition. return@forEach ends this element's
                                // lambda and moves to the next one.
                                R.drawable.ic_emoji_default -> {
                                    if (reactionData.reaction.iconRes == fromPosition) {
                                        updates.add(
                                            reactionData.copy(count = reactionData.count - 1)
                                        )
                                    } else {
                                        updates.add(reactionData)
                                    }
                                    return@forEach
                                }
                                else -> {
                                    // Otherwise the old reaction loses one and the new one gains
                                    // one. For example, Haha 2 and Nice 0, moved from Haha to
                                    // Nice, become Haha 1 and Nice 1.
                                    when (reactionData.reaction.iconRes) {
                                        fromPosition -> {
                                            updates.add(
                                                reactionData.copy(count = reactionData.count - 1)
                                            )
                                        }
                                        toPosition -> {
                                            updates.add(
                                                reactionData.copy(count = reactionData.count + 1)
                                            )
                                        }
                                        else -> {
                                            updates.add(reactionData)
                                        }
                                    }
                                }
                            }
                        }
                        pairs.add(
                            ProfileListItem.StoryWithPictureItem(
                                baseModel = item.baseModel.copy(reactions = updates)
                            )
                        )
                    } else {
                        pairs.add(item)
                    }
                }
                else -> pairs.add(item)
            }
        }
        recyclerViewAdapter.submitList(pairs.toList())
    }

    override fun onStoryDeleted(storyId: Long) {
        // Only shakes the list sideways, from -10dp to +10dp and back to 0, over 600 ms with a
        // bounce. The list contents are not changed here.
        val animator = ObjectAnimator.ofFloat(
            binding.recyclerView,
            "x",
            -(AppUtils.dpToPixelsFloat(10f)),
            AppUtils.dpToPixelsFloat(10f),
            AppUtils.dpToPixelsFloat(0f)
        )
        animator.interpolator = BounceInterpolator()
        animator.duration = 600L
        animator.start()
    }

    fun refreshContent() {
        // Uses the same flags as a swipe refresh, (true, false). reloadContent repeats the initial
        // load's (false, true).
        presenter.loadProfile(getScreenSize(), true, false)
    }

    fun reloadContent() {
        presenter.loadProfile(getScreenSize(), false, true)
    }

    override fun onHidden() = Unit

    override fun onResume() {
        // The share icon is turned back on each time the fragment resumes, before the superclass
        // runs.
        binding.ivShare.isEnabled = true
        super.onResume()
    }

    override fun onFirstLoad() {
        // onFirstLoad and restartLoading make the same call, with both flags false.
        presenter.loadProfile(getScreenSize(), false, false)
    }

    fun restartLoading() {
        presenter.loadProfile(getScreenSize(), false, false)
    }

    fun pauseAudio() {
        player.pause()
    }

    /**
     * Returns false for an empty list or an empty first entry. Otherwise it asks the shared player
     * about the first entry only.
     */
    override fun isAudioPlaying(audio: List<String>): Boolean {
        val title = audio.firstOrNull()
        if (title.isNullOrEmpty()) {
            return false
        }
        return player.isPlaying(audio.first())
    }

    override fun isTrackable(): Boolean = false

    override fun createAudioPlayer(title: String): ExoPlayer? {
        // Returns no player of its own; playback goes through the shared PlayerController.
        return null
    }

    override fun bindAudioListener(listener: MediaSourceCallback) {
        // Skips a listener that is already present, by equals, so a source update never reaches
        // the same callback twice.
        if (listener !in listeners) {
            listeners.add(listener)
        }
    }

    override fun statusBarColor(): Int = R.color.white00

    override fun setBadge(badge: BadgeType) {
        // The golden check shows only for BadgeType.Golden and is hidden for every other badge.
        binding.ivGoldenCheck.isVisible = badge == BadgeType.Golden
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Written out in full to tell this package's ServiceFactory apart from the imported
        // imageupload.ServiceFactory used on the next line. precapture supplies the app context
        // and the story mapper.
        val precapture = app.story4.ServiceFactory(context)
        val api = ServiceFactory.MultipartApiFactory().create(UserPageApi::class.java)
        // The same storyMapper instance serves both as the data source's itemMapper and as the
        // repository's mapper.
        val storyMapper = precapture.createNavigator()
        val interactor = ProfileInteractor(
            repository = ProfileRepository(
                api = api,
                dataSource = UserPageMapperImpl(
                    imageMapper = FrameStreamFactoryImpl(),
                    levelMapper = SessionFactoryImpl(),
                    itemMapper = storyMapper
                ),
                mapper = storyMapper
            ),
            userInfoUtils = AuthProviderHolder.factory.getInstance().authProvider
        )
        val mapper = ProfileMapperImpl(
            DomainListMapper(
                PictureSelector(),
                StreamFactoryImpl(),
                ResourceHelper(context = precapture.appContext)
            )
        )
        val resourceHelper = ResourceHelper(
            context = precapture.appContext
        )
        val connectivityChecker = ConnectivityHolder.holder.getInstance(
            precapture.appContext
        ).checker
        // The presenter gets the interactor, the list mapper, dispatchers, resources, a
        // connectivity checker and the crash handler. It is rebuilt on every attach, so a
        // reattached fragment starts with a new presenter.
        presenter = ProfilePresenterImpl(
            interactor,
            mapper,
            DispatcherProvider(),
            resourceHelper,
            connectivityChecker,
            CrashHandlerSingleton.getInstance().handler
        )
        recyclerViewAdapter = StoryListAdapter(this)
        // Every navigator field is taken from this one holder instance.
        val navigators = AppNavigatorHolder.getInstance().appNavigator
        storyNavigator = navigators.storyNavigator
        loginNavigator = navigators.loginStarter
        profileNavigator = navigators.taskNavigator
        followingListNavigator = navigators.playerNavigator
        dialogNavigator = navigators.dialogNavigator
        searchNavigator = navigators.defaultNavigator
        loading = navigators.router
        shareDialogNavigator = navigators.filterNavigator
    }

    /**
     * The view is detached and the presenter's running work cancelled before super. This stops
     * presenter callbacks from reaching a binding that no longer exists; its job stays, so the
     * next view loads the profile again.
     */
    override fun onDestroyView() {
        binding.appbar.removeOnOffsetChangedListener(appBarListener)
        listeners.clear()
        presenter.view = null
        // cancelChildren cancels the running jobs under the presenter's context but leaves its
        // parent job active, so later loads can still launch.
        presenter.coroutineContext.cancelChildren()
        super.onDestroyView()
    }
}
