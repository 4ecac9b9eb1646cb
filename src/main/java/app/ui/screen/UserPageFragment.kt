package app.ui.screen

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.common.ScreenTracker
import app.core.AccountManager
import app.core.CoreComponent
import app.core.LocalPreferences
import app.core.UserSettings
import app.data.api.ApiClient
import app.data.mapper.UserEventMapper
import app.data.mapper.UserProfileMapper
import app.data.mapper.UserStoryMapper
import story.api.UserApi
import app.data.user.UserDataConverter
import app.data.user.UserRepository
import app.domain.userpage.GetUserPageUseCase
import app.feature.FeatureManager
import app.model.Emoji
import app.model.EmojiCount
import app.model.PageCursor
import app.model.PlayRequest
import app.model.PlayerListener
import app.model.ShareStory
import app.model.StoryPageConfig
import app.model.TrackingSource
import app.model2.UserId
import app.navigation.DialogNavigator
import app.navigation.LoginNavigator
import app.navigation.NavigationHost
import app.navigation.NavigatorRegistry
import app.navigation.PageNavigator
import app.navigation.SessionNavigator
import app.navigation.ShareDialogNavigator
import app.navigation.StoryNavigator
import app.share.ListDataPacker
import app.story.Story
import app.story.StoryUpdate
import app.ui.actions.ChatClickListener
import app.ui.actions.IntroClickListener
import app.ui.actions.ShareClickListener
import app.ui.Alert
import app.ui.AlertButton
import player.ui.BindingFragment
import app.ui.callbacks.MoreClickListener
import app.ui.clicks.BackClickListener
import app.ui.clicks.BackgroundClickListener
import app.ui.handlers.AvatarClickListener
import app.ui.handlers.FollowClickListener
import app.ui.taps.PlayChannelClickListener
import app.ui.tasks.PlayerStateRunnable
import app.ui.userpage.FollowState
import app.ui.userpage.StoryItem
import app.ui.userpage.UserActionDataSource
import app.ui.userpage.UserActionRepository
import app.userpage.presenter.UserPageItem
import app.ui.userpage.UserPageModel
import app.userpage.presenter.UserPagePresenter
import app.userpage.presenter.UserPageView
import app.ui.util.ImageScaleType
import app.ui.util.currentUserId
import app.ui.util.dp
import app.ui.util.loadImage
import app.ui.util.showToast
import app.ui.util.statusBarHeight
import java.util.Calendar
import java.util.Date
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import tw.welvivel.miin.R
import tw.welvivel.miin.player.AudioPlayer
import tw.welvivel.miin.user_page.databinding.FragmentUserPageBinding

/**
 * Screen for one user's page. Its dependencies are assigned in onAttach, which the fragment
 * lifecycle runs before onViewCreated, so the lateinit fields are ready when the view is built.
 */
class UserPageFragment :
    BindingFragment<FragmentUserPageBinding>(BindingInflater),
    UserPageView {

    /**
     * This is null when the host context is not a NavigationHost, or when it is first read while
     * detached.
     */
    val activityNavigator by lazy {
        context as? NavigationHost
    }

    // Set from the "keyUserId" argument in onViewCreated
    var userId: UserId by Delegates.notNull()
        private set

    /**
     * The lazy keeps the first value it reads. Reading it before the title is laid out stores 0
     * for the life of the fragment.
     */
    val titleHeightLazy by lazy {
        binding.title.height
    }
    /**
     * Same as above: the first read fixes the value, so read it only after layout.
     */
    val titleYLazy by lazy {
        binding.title.y
    }
    /**
     * requireContext throws if the first read happens while the fragment is detached.
     */
    val playerLazy by lazy {
        AudioPlayer.getInstance(requireContext())
    }

    lateinit var presenter: UserPagePresenter
    lateinit var recyclerViewAdapter: UserPageAdapter

    lateinit var storyNavigator: StoryNavigator
    lateinit var loginNavigator: LoginNavigator
    lateinit var pageNavigator: PageNavigator
    lateinit var shareDialogNavigator: ShareDialogNavigator
    lateinit var dialogNavigator: DialogNavigator
    lateinit var sessionNavigator: SessionNavigator

    var model: UserPageModel? = null
    /**
     * Null until the first showUserPage call. After that, true sticks and false may still become
     * true.
     */
    var followStateVisible: Boolean? = null
    var notBlocking: Boolean = false
    var pendingIndex: Int = -1
    val storyListeners = ArrayList<PlayerListener>()

    /**
     * The same instance is added in onViewCreated and removed in onDestroyView. Removal needs the
     * identical reference, so this must stay a single stored value.
     */
    val appBarListener = AppBarOffsetListener(this)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefreshLayout.run {
            setColorSchemeResources(R.color.blue50)
            setOnRefreshListener(
                UserPageRefreshListener(
                    this@UserPageFragment,
                ),
            )
        }

        binding.recyclerView.run {
            layoutManager =
                LinearLayoutManager(requireContext())
            adapter = recyclerViewAdapter
            addOnScrollListener(StoryScrollListener(this@UserPageFragment))
        }

        binding.iconBack.let {
            it.setOnClickListener(
                BackClickListener(
                    this,
                    4,
                ),
            )
        }

        // The view is attached before bind so that anything bind reports has a target.
        // onDestroyView clears it again.
        presenter.view = this

        // Bundle.getLong returns 0 for a missing key. In that case userId stays unset, and any
        // later read of it (reload, clicks, callbacks) throws IllegalStateException from
        // Delegates.notNull.
        requireArguments().getLong("keyUserId").also { id ->
            if (id != 0L) {
                userId = UserId(id)
                // The first bind passes true. Every later rebind in this class passes false.
                presenter.bind(userId, currentUserId(), true)
            }
        }

        // Paired with the removal in onDestroyView so the app bar does not keep calling into a
        // destroyed view.
        binding.appbar.addOnOffsetChangedListener(appBarListener)

        binding.toolbar.let {
            (it.layoutParams as FrameLayout.LayoutParams).run {
                // The layout height must be a fixed size for this sum to work. Each onViewCreated
                // works on freshly inflated params, so the extra status bar height never piles up
                // across recreations.
                height += statusBarHeight()
                it.layoutParams = this
            }
        }
        // LiveData delivers on the main thread, so runOnUiThread runs the runnable at once, after
        // the listeners. It is skipped when activity is null.
        playerLazy.state.observe(viewLifecycleOwner) { playerStatus ->
            storyListeners.forEach { it.onPlayerStateChanged(playerStatus) }
            activity?.runOnUiThread(PlayerStateRunnable(this, playerStatus, 1))
        }
        // fontScale is matched exactly, so steps such as 1.3 or 1.15 fall through to 10dp.
        binding.idPlayChannel.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            // Larger font scales get a smaller vertical margin
            val margin = when (resources.configuration.fontScale) {
                1f -> 10.dp
                1.2f -> 9.dp
                1.4f -> 8.dp
                1.6f -> 7.dp
                1.8f -> 6.dp
                2f -> 6.dp
                else -> 10.dp
            }
            params.topMargin = margin
            params.bottomMargin = margin
            it.layoutParams = params
        }

        binding.ivBackground.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            // densityDpi / 160 is the density multiplier; for example, 560dpi gives 3.5, which
            // exceeds 3. Either a density above 3x or a font scale above 1.5 selects 1.3.
            val scaleRatio = resources.run {
                displayMetrics.densityDpi / 160f > 3f || configuration.fontScale > 1.5f
            }.let { if (it) 1.3f else 1f }
            // With "h", the height is derived from the width. For a width of 1080px, the ratio
            // 4:2.8 gives 756px, and 4:3.64 (2.8 × 1.3) gives about 983px.
            params.dimensionRatio =
                "h,4:${2.8 * if (scaleRatio > 1) scaleRatio else 1.0f}"
            it.layoutParams = params
        }

    }

    override fun navigateToLogin() {
        loginNavigator.start()
        // The activity is finished so that back from login does not return to this page.
        requireActivity().finish()
    }

    override fun showUsername(
        username: String,
    ) {
        binding.username.text = username
    }

    override fun setShareLink(title: String, link: String) {
        binding.ivShare.setOnClickListener(ShareClickListener(this, 3))
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * An empty list or an empty first entry returns false without asking the player. Only the
     * first entry is checked.
     */
    override fun isAudioPlaying(audio: List<String>): Boolean {
        if (audio.firstOrNull().isNullOrEmpty()) return false

        return playerLazy.isPlaying(audio.first())
    }

    override fun onUserUnblocked(blockedUserId: Long) {
        val parentFragmentManager = requireActivity().supportFragmentManager
        parentFragmentManager.run {
            // Posted on the activity's fragment manager. Only a listener registered there under
            // this exact key receives the id.
            setFragmentResult(
                "UserPageFragmentKeyUnblockUser",
                bundleOf(
                    "UserPageFragmentKeyUserId" to blockedUserId,
                ),
            )
        }
    }

    override fun onUserBlocked() {

        // When alertPresenter is null, no alert is shown and no result is posted.
        val alertPresenter = alertPresenter ?: return
        alertPresenter.showAlert(
            Alert(
                title = getString(
                    R.string.completed,
                ),
                text =
                getString(
                    R.string.block_user_finished_message,
                    model?.username,
                ),
                primaryActionButton =
                AlertButton(
                    text = getString(R.string.confirm),
                    onClick = {
                        it.dismiss()
                        requireActivity().run {
                            supportFragmentManager.run {
                                // The bundle is empty, so the key alone carries the signal.
                                setFragmentResult(
                                    "keyBlockUserResult",
                                    bundleOf(),
                                )
                            }
                        }
                    },
                ),
            ),
        )
    }


    override fun shakeStoryList(storyId: Long) {
        // Keyframes run -10dp, then 10dp, then 0 on the absolute x property over 600ms. The list
        // ends at x = 0.
        ObjectAnimator.ofFloat(
            binding.recyclerView,
            "x",
            -10f.dp,
            10f.dp,
            0f.dp,
        ).apply {
            interpolator =
                BounceInterpolator()
            duration = 600

            start()
        }
    }

    override fun onStoryClicked(story: Story) {
        val stories =
            presenter.story.storyIds()
        // For ids [5, 7, 9] and story 7, index 2 passes [9]. The last story passes an empty list,
        // and an id that is not loaded gives index 0, which passes the whole list.
        val index =
            stories.indexOf(story.id) + 1
        val nextStoryId =
            if (index > stories.size) null else stories.subList(
                index,
                stories.size,
            )
        Analytics.logEvent(
            Analytics.tracker(),
            "open_story",
            mapOf(
                "from" to "userpage",
                "story_id" to story.id,
                "user_id" to story.userId,
            ),
        )
        storyNavigator.openStory(
            fm = parentFragmentManager,
            requestTarget = this,
            storyId = story.id,
            storyIds = nextStoryId,
            storyPageConfig = StoryPageConfig(
                userId = userId,
                playerSupplier = presenter.playerSupplier(),
                fromIndexPage =
                presenter.story.cursor() !is PageCursor.End,
            ),
            trackingSource = TrackingSource.User(userId),
        )
    }

    override fun onPlayStory(storyId: Long) {
        Analytics.logEvent(
            Analytics.tracker(),
            "play_audio",
            mapOf(
                "story_id" to storyId,
                "from" to "userpage",
            ),
        )

        // Only StoryItem rows count, so loading and other rows stay out of the queue. storyId must
        // be among them: indexOf returns -1 otherwise, and subList then throws.
        val updateAudio = recyclerViewAdapter.currentList
            .filterIsInstance<StoryItem>()
            .map { it.story.id }
        playerLazy.play(
            PlayRequest(
                contentIds = updateAudio.subList(updateAudio.indexOf(storyId), updateAudio.size),
                config = TrackingSource.User(userId),
                failSafeAction = null,
                playerSupplier = presenter.playerSupplier(),
            )
        )

    }

    override fun showUserPage(
        model: UserPageModel,
    ) {
        this.model = model
        binding.run {
            val backgroundUrl = model.backgroundUrl
            if (backgroundUrl.isNullOrEmpty()) {
                ivBackground.loadImage(
                    resId = R.drawable.bg_channel_default,
                    scaleType = ImageScaleType.CENTER_CROPPED,
                )
            } else {
                ivBackground.loadImage(
                    url = backgroundUrl,
                    scaleType = ImageScaleType.CENTER_CROPPED,
                )
            }
            val avatarUrl = model.avatarUrl
            if (avatarUrl.isNullOrEmpty()) {
                ivAvatar.loadImage(
                    resId = R.drawable.ic_placeholder_avatar,
                    scaleType = ImageScaleType.CENTER_CROPPED,
                    cornerRadius = 12.dp,
                )
            } else {
                ivAvatar.loadImage(
                    url = avatarUrl,
                    scaleType = ImageScaleType.CENTER_CROPPED,
                    cornerRadius = 12.dp,
                )
            }
            ivAvatar.visibility =
                View.VISIBLE

            // An empty nickname falls back to username. A null nickname leaves the text null.
            tvNickname.text = model.nickname?.ifEmpty { model.username }
            val description = model.description
            // With no description, the join date is shown. joinedAt is in seconds, so it is
            // multiplied by 1000 for Date. Calendar.MONTH is zero-based, hence +1. A null joinedAt
            // shows an empty string.
            tvDescription.text = if (description.isNullOrEmpty()) {
                model.joinedAt?.let {
                    Calendar.getInstance().run {
                        time = Date(it * 1000)
                        getString(
                            R.string.user_page_detail_join_date,
                            get(Calendar.YEAR),
                            get(Calendar.MONTH) + 1,
                            get(Calendar.DAY_OF_MONTH),
                        )
                    }
                } ?: ""
            } else {
                description
            }
            introClickArea.setOnClickListener(
                IntroClickListener(
                    this@UserPageFragment,
                    4,
                ),
            )
            tvFollower.text = "${getString(R.string.user_page_follower_count)} ${model.followerCount}"

            notBlocking =
                model.followState != FollowState.Blocking
            val shouldVisibleFollowState = model.followState != FollowState.Following

            // Once shown, the follow button stays visible for this page
            if (followStateVisible != true) {
                followStateVisible = shouldVisibleFollowState
            }
            tvFollowState.visibility =
                if (followStateVisible == true) View.VISIBLE else View.GONE
            tvFollowState.text = getString(model.followState.textRes)
            username.text = model.username
            tvFollowState.setOnClickListener(
                FollowClickListener(
                    model,
                    this@UserPageFragment,
                    4,
                ),
            )

            tvMore.visibility = View.VISIBLE
            llMessage.visibility =
                View.GONE
            // Heights are read at bind time. For example, root 2000px, appbar 600px and toolbar
            // 200px give y = 1200. Before layout, all of them are 0.
            llMessage.y = (root.height + appbar.height - toolbar.height) / 2f
            // The private check runs before the empty check. Only the private case clears the
            // list, while the empty-story hint leaves the list as it is.
            if (model.followState != FollowState.Following && model.isPrivate == true) {
                tvMessage.text = getString(R.string.channel_private_content)
                ivMessage.setImageResource(
                    R.drawable.ic_lock,
                )
                llMessage.visibility =
                    View.VISIBLE
                recyclerViewAdapter.submitList(emptyList())
            } else if (model.stories.isEmpty()) {
                tvMessage.text = getString(R.string.user_page_story_empty_hint)
                ivMessage.setImageResource(
                    R.drawable.searchnothing,
                )
                llMessage.visibility = View.VISIBLE
            }
            // A null isPrivate counts as not public, so the list is hidden unless the user is
            // following.
            recyclerView.visibility =
                if (model.followState == FollowState.Following || model.isPrivate == false) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            title.text = model.nickname?.ifEmpty { model.username }
            ivMore.setOnClickListener(
                MoreClickListener(
                    this@UserPageFragment,
                    2,
                ),
            )
            ivShare.visibility = View.VISIBLE
            ivMore.visibility = View.VISIBLE
            // Only the first intro audio is used. A null or empty list hides the intro control.
            val intro = model.introAudios?.firstOrNull()
            playingLayout.isVisible = intro != null
            intro?.let {
                playingLayout.setOnClickListener {
                    onIntroClicked(intro)
                }

                tvNickname.setOnClickListener {
                    onIntroClicked(intro)
                }
            }
            // A null isPrivate hides the lock icon.
            ivPrivate.visibility =
                if (model.isPrivate == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            ivAvatar.setOnClickListener(
                AvatarClickListener(
                    this@UserPageFragment,
                    model,
                    2,
                ),
            )
            ivBackground.setOnClickListener(
                BackgroundClickListener(
                    this@UserPageFragment,
                    model,
                    5,
                ),
            )
            clPlayChannel.let { view ->
                view.setOnClickListener(
                    PlayChannelClickListener(
                        this@UserPageFragment,
                        2,
                    ),
                )
                view.setOnTouchListener(PlayChannelTouchListener)
                // With no stories, the play-channel control cannot be clicked.
                view.isEnabled = model.stories.isNotEmpty()
            }
            tvChat.visibility = View.VISIBLE
            tvChat.setOnClickListener(
                ChatClickListener(
                    this@UserPageFragment,
                    model,
                    1,
                ),
            )
        }
    }

    override fun onStoryChanged(update: StoryUpdate) {}

    override fun onStoryReported(story: Story) {}

    override fun onStoryLongClicked(story: Story) {}

    override fun shareStory(story: Story) {
        shareDialogNavigator.showShareDialog(
            fm =
            parentFragmentManager,
            story =
            ShareStory(
                storyId =
                story.id,
                title =
                story.title,
                v4ListDataPack =
                ListDataPacker.pack(
                    story.listData,
                ),
                content =
                story.content,
                sharelink =
                story.sharelink,
                uuid = story.uuid,
                mediaUrl = story.mediaUrl,
                shareFrom = "userpage",
            ),
        )
    }

    override fun reload() {
        presenter.bind(userId, currentUserId(), false)
    }

    override fun updateLikeCount(storyId: Long, decrease: Boolean) {
        // A copied story with the new count replaces the matching row, and a new list is
        // submitted, which is what lets ListAdapter see the change. The count is not clamped, so 0
        // with decrease gives -1.
        val itemList = ArrayList<UserPageItem>()
        for (item in recyclerViewAdapter.currentList) {
            if (item is StoryItem && item.story.id == storyId) {
                itemList.add(
                    UserPageItem.Story(
                        item.story.copy(
                            likeCount = item.story.likeCount + if (decrease) -1 else 1,
                        ),
                    ),
                )
                continue
            }
            itemList.add(item)
        }
        recyclerViewAdapter.submitList(itemList.toList())
    }

    override fun onFollowChanged(name: String) {
        val activity = requireActivity()
        activity.run {
            supportFragmentManager.run {
                setFragmentResult(
                    "UserPageFragmentKeyFollowChange",
                    bundleOf(
                        "keyUserId" to userId.value,
                    ),
                )
            }
        }
    }

    /**
     * Counts are matched by icon resource id. For example, with Haha 3 and Nice 1, moving from
     * Haha to Nice gives Haha 2 and Nice 2. Moving from Haha to ic_emoji_default gives Haha 2 and
     * Nice 1.
     */
    override fun updateEmojiFeedback(
        storyId: Long,
        audioEmoji: Int,
        newAudioEmoji: Int,
    ) {
        val itemList = ArrayList<UserPageItem>()
        for (item in recyclerViewAdapter.currentList) {
            if (item is StoryItem && item.story.id == storyId) {
                val feedback = ArrayList<EmojiCount>()
                val emojiCounts: MutableList<EmojiCount> =
                    item.story.emojiFeedback?.toMutableList() ?: ArrayList()
                // A story without feedback starts from the default emoji set at zero
                if (emojiCounts.isEmpty()) {
                    emojiCounts.addAll(
                        listOf(
                            EmojiCount(Emoji.Haha, 0L),
                            EmojiCount(Emoji.What, 0L),
                            EmojiCount(Emoji.Wtf, 0L),
                            EmojiCount(Emoji.Nice, 0L),
                            EmojiCount(Emoji.Cry, 0L),
                        ),
                    )
                }
                for (emojiCount in emojiCounts) {
                    // A new default icon means the reaction was removed: only the old emoji loses
                    // one.
                    if (R.drawable.ic_emoji_default == newAudioEmoji) {
                        if (emojiCount.emoji.iconRes == audioEmoji) {
                            feedback.add(emojiCount.copy(count = emojiCount.count - 1L))
                        } else {
                            feedback.add(emojiCount)
                        }
                        continue
                    }
                    // When audioEmoji equals newAudioEmoji, the first branch wins and the count
                    // only drops by one.
                    when (emojiCount.emoji.iconRes) {
                        audioEmoji -> feedback.add(emojiCount.copy(count = emojiCount.count - 1L))
                        newAudioEmoji -> feedback.add(emojiCount.copy(count = emojiCount.count + 1L))
                        else -> feedback.add(emojiCount)
                    }
                }
                itemList.add(
                    UserPageItem.Story(
                        item.story.copy(emojiFeedback = feedback),
                    ),
                )
                continue
            }
            itemList.add(item)
        }
        recyclerViewAdapter.submitList(itemList.toList())
    }

    override fun onFollowStateChanged(changedUserId: Long) {
        // Updates about other users are ignored.
        if (changedUserId != userId.value) return
        presenter.bind(userId, currentUserId(), false)
    }

    override fun onCommentDeleted(storyId: Long) {}

    override fun onCommentAdded(storyId: Long) {}

    override fun statusBarColorRes(): Int {
        return R.color.white00
    }

    override fun onStoryFavoriteChanged(
        storyId: Long,
        favorite: Boolean,
    ) {}

    override fun onResume() {
        // Re-enabled on every resume.
        binding.ivShare.isEnabled = true
        super.onResume()
    }

    override fun pausePlayer() {
        playerLazy.pause()
    }


    override fun showLoading() {
        // Replaces the whole list with a single loading row.
        recyclerViewAdapter.submitList(
            listOf(
                UserPageItem.Loading,
            ),
        )
    }

    override fun hideRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onSessionChanged() {
        presenter.bind(userId, currentUserId(), false)
    }

    override fun showGoldenCheck(isVisible: Boolean) {
        binding.ivGoldenCheck.visibility =
            if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun setItems(items: List<UserPageItem>) {
        recyclerViewAdapter.submitList(items)
    }

    override fun appendItems(items: List<UserPageItem>) {
        // Drop the trailing loading item before appending the next page
        val currentItems =
            if (recyclerViewAdapter.currentList.lastOrNull() is UserPageItem.Loading) {
                recyclerViewAdapter.currentList.dropLast(1)
            } else {
                recyclerViewAdapter.currentList
            }
        // An empty current list yields just the new items.
        recyclerViewAdapter.submitList(
            currentItems + items,
        )
    }

    override fun showBlockedDialog() {
        val alertPresenter =
            alertPresenter ?: return
        alertPresenter.showAlert(
            Alert(
                title =
                getString(
                    R.string.feed_story_blocked,
                ),
                text =
                getString(
                    R.string.userpage_unblock,
                ),
                primaryActionButton =
                AlertButton(
                    text =
                    getString(
                        R.string.story_unlock,
                    ),
                    onClick = {
                        val presenter = presenter
                        val userId = userId
                        presenter.launch {
                            presenter.unblockUser(userId)
                        }
                    },
                ),
                secondaryActionButton =
                AlertButton(
                    text =
                    getString(
                        R.string.cancel,
                    ),
                    onClick = {
                        it.dismiss()
                        parentFragmentManager.popBackStack()
                    },
                ),
            ),
        )
    }

    override fun removeStory(authorId: Long, storyId: Long) {
        // Both author and story id must match. With no match, the list is left unchanged.
        val theStory =
            recyclerViewAdapter.currentList.firstOrNull { item ->
                item is StoryItem && item.story.userId == authorId && item.story.id == storyId
            } ?: return

        recyclerViewAdapter.run {
            submitList(
                currentList.toMutableList().apply {
                    remove(theStory)
                }.toList(),
            )
        }

    }

    override fun onDestroyView() {
        // The listener is removed, the view detached and the presenter's work cancelled before
        // super tears the view down. This keeps late results from reaching a destroyed binding.
        binding.appbar.removeOnOffsetChangedListener(appBarListener)
        presenter.view = null
        presenter.job.cancel(null)
        super.onDestroyView()
    }

    override fun onProfileUpdated(updatedUserId: Long) {
        if (updatedUserId != userId.value) return
        presenter.bind(userId, currentUserId(), false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The whole dependency graph is rebuilt on every attach.
        val module = UserPageModule(context)
        val userApi = ApiClient.retrofit().create(UserApi::class.java)
        val userDataConverter = UserDataConverter(
            UserProfileMapper(),
            UserStoryMapper(),
            module.userStore(),
        )
        val userRepository = UserRepository(
            userApi,
            userDataConverter,
            module.userStore(),
        )
        val getUserPageUseCase = GetUserPageUseCase(
            userRepository,
            CoreComponent.getInstance().dispatchers,
        )
        val userActionRepository = UserActionRepository(
            UserActionDataSource(
                UserSettings(),
                UserEventMapper(),
                LocalPreferences(module.context ?: throw Exception()),
            ),
        )
        val screenTracker = ScreenTracker()
        val localPreferences = LocalPreferences(module.context ?: throw Exception())
        // Attaching requires a current account; without one, an Exception is thrown.
        val account =
            AccountManager.getInstance(module.context ?: throw Exception()).account
                ?: throw Exception()
        presenter = UserPagePresenter(
            getUserPageUseCase,
            userActionRepository,
            screenTracker,
            localPreferences,
            account,
            FeatureManager.getInstance().features(),
        )
        recyclerViewAdapter =
            UserPageAdapter(this)
        storyNavigator =
            NavigatorRegistry.getInstance().navigators().storyNavigator()
        loginNavigator =
            NavigatorRegistry.getInstance().navigators().loginNavigator()
        pageNavigator =
            NavigatorRegistry.getInstance().navigators().pageNavigator()
        shareDialogNavigator =
            NavigatorRegistry.getInstance().navigators().shareDialogNavigator()
        dialogNavigator =
            NavigatorRegistry.getInstance().navigators().dialogNavigator()
        sessionNavigator =
            NavigatorRegistry.getInstance().navigators().sessionNavigator()
    }

    override fun onPreviousStory(prevStoryId: Long) {}

    override fun onStoryBookmarked(storyId: Long) {}

    override fun hasBottomNavigation(): Boolean {
        return false
    }

    override fun handleBackPressed(): Boolean {
        // Returns false when the parent back stack has nothing to pop.
        return parentFragmentManager.popBackStackImmediate()
    }

    override fun addPlayerListener(listener: PlayerListener) {
        storyListeners.add(listener)
    }

    fun onIntroClicked(intro: String?) {
        // A null intro does nothing, not even the analytics event.
        if (intro == null) return
        Analytics.logEvent(
            Analytics.tracker(),
            "sound_intro_clicked",
            mapOf("from" to "userpage"),
        )
        playerLazy.playIntro(
            intro
        )
    }

    override fun playbackItem(url: String): com.google.android.exoplayer2.j_2? {
        return null
    }

    companion object

}
