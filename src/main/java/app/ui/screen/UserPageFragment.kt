/*
 * Shows one user's profile page: a header with cover, avatar, names, follow state and intro audio,
 * above a list of that user's stories with paging, refresh and playback. onAttach builds the
 * presenter, adapter and navigators. onViewCreated wires the views, attaches the fragment as the
 * presenter's view and starts the first load for the keyUserId argument, and onDestroyView undoes
 * that. The presenter then calls back through the UserPageView methods here, which render the
 * header in showHome, replace or append rows, and post fragment results on the activity's fragment
 * manager for block, unblock and follow changes. Row edits such as comment counts, reactions or
 * removal never change the adapter's list in place; each one submits a rebuilt copy. Audio changes
 * from PlayerController fan out to every listener registered through bindAudioListener.
 */
package app.ui.screen

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.getClient
import app.analytics.trackEvent
import app.capture.ActionClickListener as ChatClickListener
import app.capture.NavClickListener as ShareClickListener
import app.capture.RouteClickListener as IntroClickListener
import app.crashreport.CrashHandlerSingleton
import app.dispatch.ViewUpdateRunnable as PlayerStateRunnable
import app.feed.ActionClickListener as BackgroundClickListener
import app.feed.FragmentClickListener as MoreClickListener
import app.hashtag.ActionClickListener as UnfollowClickListener
import app.listeners.ActionClickListener as AvatarClickListener
import app.model2.FollowRelation
import app.model2.MediaSourceCallback
import app.model2.Offset
import app.model2.Page
import app.model2.PlayAudioData
import app.model2.Quote
import app.model2.ReactionDomain
import app.model2.ReactionType
import app.model2.StoryId
import app.model2.UserId
import app.model2.UserNext
import app.navigation2.AppNavigatorHolder
import app.navigation2.ClipStarter
import app.navigation2.DetailNavigator
import app.navigation2.DialogNavigator
import app.navigation2.IdNavigator
import app.navigation2.ListNavigator
import app.navigation2.ResultNavigator
import app.navigation2.SettingsNavigator
import app.player.parseUriOrEmpty
import app.post.ClickDispatcher as PlayChannelClickListener
import app.stream.FrameStreamFactoryImpl
import app.stream.SessionFactoryImpl
import app.stream.StreamFactoryImpl
import app.ui.Alert
import app.ui.AlertButton
import app.ui.listeners.StoryBaseModel
import app.ui.listeners.StoryDismissListener
import app.userpage.presenter.DomainItemMapper
import app.userpage.presenter.UserPageHomeModel
import app.userpage.presenter.UserPageItem
import app.userpage.presenter.UserPageMapperImpl
import app.userpage.presenter.UserPagePresenter
import app.userpage.presenter.UserPageView
import app.ui.util.ImageScaleType
import app.ui.util.getScreenSize
import app.ui.util.getStatusBarHeight
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.ui.util.showMessage
import app.util.io.IoHelpers
import app.utils.AuthProviderHolder
import app.utils.ConnectivityHolder
import app.utils.PictureSelector
import app.utils.ResourceHelper
import com.google.android.exoplayer2.ExoPlayer
import coroutines.DispatcherProvider
import imageupload.ServiceFactory
import java.util.Calendar
import java.util.Date
import kotlin.properties.Delegates
import kotlinx.coroutines.cancel
import player.ui.BindingFragment
import story.api.AuthorMapperImpl
import story.api.CommentMapperImpl
import story.api.StoryMapperImpl
import story.api.TrendLevelMapper
import story.api.UserApi
import story.api.UserFeedMapperImpl
import story.api.UserPageRepository
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController
import tw.welvivel.miin.user_page.databinding.FragmentUserPageBinding
import user.page.domain.UserPageInteractor
import util.AppUtils

class UserPageFragment :
    BindingFragment<FragmentUserPageBinding>(BindingInflater),
    UserPageView {

    /**
     * This is null when the host context is not a ResultNavigator, or when it is first read while
     * detached.
     */
    val parentCallbacks by lazy {
        context as? ResultNavigator
    }

    // Set from the "keyUserId" argument in onViewCreated
    var userId: Long by Delegates.notNull()
        private set

    /**
     * Lazy, so the title's height and y are read once, on first use, and kept from then on. Read
     * before layout, they stay 0.
     */
    val toolbarHeight by lazy {
        binding.title.height
    }
    val toolbarY by lazy {
        binding.title.y
    }
    /**
     * The first read must happen while the fragment is attached, because requireContext throws
     * otherwise.
     */
    val player by lazy {
        PlayerController.getInstance(requireContext())
    }

    /**
     * Both are assigned in onAttach, which the fragment lifecycle runs before onViewCreated uses
     * them. Any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: UserPagePresenter
    lateinit var recyclerViewAdapter: UserPageAdapter

    /**
     * All six are taken from the one app navigator in onAttach.
     */
    lateinit var storyNavigator: ListNavigator
    lateinit var loginNavigator: ClipStarter
    lateinit var pageNavigator: IdNavigator
    lateinit var shareDialogNavigator: SettingsNavigator
    lateinit var dialogNavigator: DialogNavigator
    lateinit var quareNexNavigator: DetailNavigator

    /**
     * Holds the last model passed to showHome. onUserBlocked reads its username for the alert
     * text, and that username is null before the first showHome.
     */
    @JvmField
    var model: UserPageHomeModel? = null
    /**
     * Null until the first showHome call. After that, true sticks and false may still become
     * true.
     */
    var followStateVisible: Boolean? = null
    /**
     * Rewritten by every showHome: it is false only when the relation is Blocking.
     */
    var notBlocking: Boolean = false
    @JvmField
    var pendingIndex: Int = -1
    /**
     * Filled by bindAudioListener, which skips duplicates. Each listener gets every currentAudio
     * change until onDestroyView clears the list.
     */
    val storyListeners = ArrayList<MediaSourceCallback>()

    /**
     * A single instance, so that onDestroyView removes exactly the listener that onViewCreated
     * added.
     */
    val appBarListener = AppBarOffsetListener(this)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh goes through RefreshListener, and onRefreshDone turns the spinner off
        // again.
        binding.swipeRefreshLayout.run {
            setColorSchemeResources(R.color.blue50)
            setOnRefreshListener(
                RefreshListener(
                    this@UserPageFragment,
                ),
            )
        }

        // The adapter was created in onAttach. The scroll listener is given the fragment itself.
        binding.recyclerView.run {
            layoutManager =
                LinearLayoutManager(requireContext())
            adapter = recyclerViewAdapter
            addOnScrollListener(UserPageScrollListener(this@UserPageFragment))
        }

        binding.iconBack.let {
            it.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }

        // The view is attached before the first load so that anything it reports has a target.
        // onDestroyView clears it again.
        presenter.view = this

        // userId is assigned only for a nonzero value, and getLong returns 0 when the key is
        // absent. In that case no load starts, and any later reload that reads userId throws
        // IllegalStateException.
        requireArguments().getLong("keyUserId").also { id ->
            if (id != 0L) {
                userId = id
                // The first load passes true. Every later reload in this class passes false.
                presenter.loadProfile(userId, getScreenSize(), true)
            }
        }

        binding.appbar.addOnOffsetChangedListener(appBarListener)

        binding.toolbar.let {
            (it.layoutParams as FrameLayout.LayoutParams).run {
                // The params come from the freshly inflated toolbar, so the status-bar height is
                // added once per view creation. The cast requires the toolbar's parent to be a
                // FrameLayout.
                height += getStatusBarHeight()
                it.layoutParams = this
            }
        }
        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed. Each change
        // reaches every bound listener first; after that a PlayerStateRunnable is posted through
        // the activity, or skipped if there is none.
        player.currentAudio.observe(viewLifecycleOwner) { source ->
            storyListeners.forEach { it.onSourceUpdated(source) }
            activity?.runOnUiThread(PlayerStateRunnable(this, source, 1))
        }
        binding.idPlayChannel.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            // Larger font scales get a smaller vertical margin
            val margin = when (resources.configuration.fontScale) {
                // Only exact scale values match: 1.3 falls through to else and gets 10dp, while 2f
                // gets 6dp, the same as 1.8f.
                1f -> AppUtils.dpToPixels(10)
                1.2f -> AppUtils.dpToPixels(9)
                1.4f -> AppUtils.dpToPixels(8)
                1.6f -> AppUtils.dpToPixels(7)
                1.8f -> AppUtils.dpToPixels(6)
                2f -> AppUtils.dpToPixels(6)
                else -> AppUtils.dpToPixels(10)
            }
            params.topMargin = margin
            params.bottomMargin = margin
            it.layoutParams = params
        }

        binding.ivBackground.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            val scaleRatio = resources.run {
                // True when density is above three times the 160 dpi baseline, so above 480 dpi,
                // or when the font scale is above 1.5. True maps to 1.3, false to 1.
                displayMetrics.densityDpi / 160f > 3f || configuration.fontScale > 1.5f
            }.let { if (it) 1.3f else 1f }
            // The ratio constrains height, 4 wide to 2.8 high by default. With scaleRatio 1.3 the
            // product is about 3.64, so the background grows taller for the same width.
            params.dimensionRatio =
                "h,4:${2.8 * if (scaleRatio > 1) scaleRatio else 1.0f}"
            it.layoutParams = params
        }

    }

    /**
     * Starts login, then finishes the whole host activity rather than only this fragment.
     */
    override fun navigateToLogin() {
        loginNavigator.start()
        requireActivity().finish()
    }

    override fun showTitle(
        username: String,
    ) {
        binding.username.text = username
    }

    override fun showUserInfo(title: String, link: String) {
        // The share icon becomes clickable only once the presenter has delivered user info.
        binding.ivShare.setOnClickListener(ShareClickListener(this, 3))
    }

    override fun showError(message: String) {
        showMessage(message)
    }

    /**
     * Returns false for an empty list or an empty first entry. Otherwise it asks the player only
     * about the first URL.
     */
    override fun isAudioPlaying(audio: List<String>): Boolean {
        if (audio.firstOrNull().isNullOrEmpty()) return false

        return player.isPlaying(audio.first())
    }

    override fun onUserUnblocked(blockedUserId: Long) {
        // This local name shadows Fragment.parentFragmentManager, so the result is posted on the
        // activity's manager. Listeners there must use these exact key strings.
        val parentFragmentManager = requireActivity().supportFragmentManager
        parentFragmentManager.run {
            setFragmentResult(
                "UserPageFragmentKeyUnblockUser",
                bundleOf(
                    "UserPageFragmentKeyUserId" to blockedUserId,
                ),
            )
        }
        // The page, blank while they were blocked, shows them.
        onRefresh2()
    }

    override fun onUserBlocked() {

        // When monitor is null, no alert is shown and no result is posted.
        val alertPresenter = monitor ?: return
        // The block result, with an empty bundle, is posted from the confirm action after it
        // dismisses the alert.
        alertPresenter.showAlert(
            Alert(
                title = getString(
                    R.string.completed,
                ),
                message =
                getString(
                    R.string.block_user_finished_message,
                    model?.username,
                ),
                rightButton =
                AlertButton(
                    text = getString(R.string.confirm),
                    action = {
                        it.dismiss()
                        requireActivity().run {
                            supportFragmentManager.run {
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


    override fun onStoryDeleted(storyId: Long) {
        // Shakes the whole list sideways: x runs from -10dp to +10dp and back to 0 over 600 ms
        // with a bounce.
        ObjectAnimator.ofFloat(
            binding.recyclerView,
            "x",
            -AppUtils.dpToPixelsFloat(10f),
            AppUtils.dpToPixelsFloat(10f),
            AppUtils.dpToPixelsFloat(0f),
        ).apply {
            interpolator =
                BounceInterpolator()
            duration = 600

            start()
        }
    }

    override fun onStoryClick(model: StoryBaseModel) {
        val stories =
            presenter.repository.getIds()
        // Gives the position just after the clicked id. For ids [5, 7, 9], clicking 7 gives 2 and
        // queues [9]. Clicking 9 gives 3, which equals the size, so the queue is empty. An id that
        // is not present gives 0 and queues the whole list.
        val index =
            stories.indexOf(model.storyId.value) + 1
        val nextStoryId =
            if (index > stories.size) null else stories.subList(
                index,
                stories.size,
            ).toList()
        getClient().trackEvent(
            "open_story",
            mutableMapOf(
                "from" to "userpage",
                "story_id" to model.storyId.value,
                "user_id" to model.userId.value,
            ),
        )
        // clips holds the ids that follow the opened story. UserNext marks the list as ended
        // unless the repository's setting is an Offset.Cursor2, and passes presenter.currentUserId
        // as the cursor.
        storyNavigator.showListAt(
            fm = parentFragmentManager,
            parent = this,
            model.storyId.value,
            clips = nextStoryId ?: emptyList(),
            favoritesNext = UserNext(
                userId = userId,
                cursor = presenter.currentUserId,
                isEnd =
                presenter.repository.getSetting() !is Offset.Cursor2,
                storyIds = null,
            ),
            pageSize = Page.UserPage(userId),
        )
    }

    override fun onAvatarClick(targetId: Long) {
        getClient().trackEvent(
            "play_audio",
            mutableMapOf(
                "story_id" to targetId,
                "from" to "userpage",
            ),
        )

        // Only story rows count, so pagination rows stay out of the queue. targetId must be among
        // them: indexOf returns -1 otherwise, and subList then throws.
        val updateAudio = recyclerViewAdapter.currentList
            .filterIsInstance<UserPageItem.StoryWithPictureItem>()
            .map { it.getBaseModel().storyId.value }
        // The queue starts at the tapped story and runs to the end of the loaded stories: ids [4,
        // 8, 15] with targetId 8 play [8, 15].
        player.play(
            PlayAudioData(
                updateAudio.subList(updateAudio.indexOf(targetId), updateAudio.size),
                Page.UserPage(userId),
                null,
                presenter.currentUserId,
            )
        )

    }

    override fun showHome(
        model: UserPageHomeModel,
    ) {
        this.model = model
        binding.run {
            val backgroundUrl = model.cover
            if (backgroundUrl.isNullOrEmpty()) {
                // A null or empty cover gets the default channel background; the avatar below
                // follows the same rule with its own placeholder and a 12dp radius.
                ivBackground.loadResourceImage(
                    resId = R.drawable.bg_channel_default,
                    scaleType = ImageScaleType.CENTER_CROPPED,
                )
            } else {
                ivBackground.loadUrlWithPlaceholders(
                    url = backgroundUrl,
                    scaleType = ImageScaleType.CENTER_CROPPED,
                )
            }
            val avatarUrl = model.avatar
            if (avatarUrl.isNullOrEmpty()) {
                ivAvatar.loadResourceImage(
                    resId = R.drawable.ic_placeholder_avatar,
                    scaleType = ImageScaleType.CENTER_CROPPED,
                    radius = AppUtils.dpToPixels(12),
                )
            } else {
                ivAvatar.loadUrlWithPlaceholders(
                    url = avatarUrl,
                    scaleType = ImageScaleType.CENTER_CROPPED,
                    radius = AppUtils.dpToPixels(12),
                )
            }
            ivAvatar.visibility =
                View.VISIBLE

            // An empty nickname falls back to the username. A null nickName leaves the text null,
            // since ?. skips ifEmpty.
            tvNickname.text = model.nickName?.ifEmpty { model.username }
            val description = model.introduction
            // With no description, the join date is shown. createAt is in seconds, so it is
            // multiplied by 1000 for Date. Calendar.MONTH is zero-based, hence +1. A null createAt
            // shows an empty string.
            tvDescription.text = if (description.isNullOrEmpty()) {
                model.createAt?.let {
                    Calendar.getInstance().run {
                        // For example, createAt 1500 becomes 1,500,000 ms. The year, month and day
                        // are read in the device's default time zone.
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
            // The label and the count are joined by a single space.
            tvFollower.text = "${getString(R.string.user_page_follower_count)} ${model.followerCount}"

            notBlocking =
                model.relation != FollowRelation.Blocking
            // The button is shown for every relation except Following.
            val shouldVisibleFollowState = model.relation != FollowRelation.Following

            // Once shown, the follow button stays visible for this page
            if (followStateVisible != true) {
                followStateVisible = shouldVisibleFollowState
            }
            // Example: a first load with Following hides the button; a later showHome with None
            // shows it, and following again keeps it visible with only the text updated.
            tvFollowState.visibility =
                if (followStateVisible == true) View.VISIBLE else View.GONE
            tvFollowState.text = getString(model.relation.textRes)
            username.text = model.username
            // The listener is replaced on every showHome and sends only the page's userId.
            tvFollowState.setOnClickListener {
                presenter.switchFollow(userId)
            }

            tvMore.visibility = View.VISIBLE
            llMessage.visibility =
                View.GONE
            // Placed at half of root + appbar − toolbar: 2000 + 600 − 200 gives y = 1200. The
            // heights are 0 until layout has run.
            llMessage.y = (root.height + appbar.height - toolbar.height) / 2f
            // A private page that is not followed shows the lock message and empties the list. The
            // empty-stories hint applies only otherwise, and that branch leaves the list as it is.
            if (model.relation != FollowRelation.Following && model.isPrivate == true) {
                tvMessage.text = getString(R.string.channel_private_content)
                ivMessage.setImageResource(
                    R.drawable.ic_lock,
                )
                llMessage.visibility =
                    View.VISIBLE
                recyclerViewAdapter.submitList(emptyList())
            } else if (model.items.isEmpty()) {
                tvMessage.text = getString(R.string.user_page_story_empty_hint)
                ivMessage.setImageResource(
                    R.drawable.searchnothing,
                )
                llMessage.visibility = View.VISIBLE
            }
            // The list is visible only when the user is followed or isPrivate is explicitly false.
            // A null isPrivate with any other relation hides it.
            recyclerView.visibility =
                if (model.relation == FollowRelation.Following || model.isPrivate == false) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            title.text = model.nickName?.ifEmpty { model.username }
            ivMore.setOnClickListener(
                MoreClickListener(
                    this@UserPageFragment,
                    4,
                ),
            )
            ivShare.visibility = View.VISIBLE
            ivMore.visibility = View.VISIBLE
            // Only the first audio entry serves as the intro; with no entry, the playing strip is
            // hidden.
            val intro = model.audioList?.firstOrNull()
            playingLayout.isVisible = intro != null
            intro?.let {
                playingLayout.setOnClickListener {
                    onSoundIntroClicked(intro)
                }

                tvNickname.setOnClickListener {
                    onSoundIntroClicked(intro)
                }
            }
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
            // This is disabled when the model has no stories. The shared
            // PressScaleListener.INSTANCE is set again on every showHome.
            clPlayChannel.let { view ->
                view.setOnClickListener(
                    PlayChannelClickListener(
                        this@UserPageFragment,
                        2,
                    ),
                )
                view.setOnTouchListener(PressScaleListener.INSTANCE)
                view.isEnabled = model.items.isNotEmpty()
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

    override fun showDialog(listener: StoryDismissListener) {}

    override fun onMoreClick(model: StoryBaseModel) {}

    override fun onStoryLongClick(model: StoryBaseModel) {}

    /**
     * The page's "more" dialog: user details, unfollow, report and block. Each row gets the
     * dialog so it can close it.
     */
    override fun onMoreClick() {
        // Without a context (detached), the click does nothing.
        val context = context ?: return
        val view = layoutInflater.inflate(R.layout.dialog_user_page_more, null, false)
        val dialog = AlertDialog.Builder(context).setView(view).create()
        dialog.show()
        // Each lookup is asserted non-null, so the dialog layout must contain all four rows or
        // this throws.
        view.findViewById<View>(R.id.tvViewInformation)!!.setOnClickListener(IntroDialogListener(this, dialog))
        view.findViewById<View>(R.id.tvUnfollow)!!.run {
            // Only a followed (or requested) user can be unfollowed.
            isVisible = presenter.followState != FollowRelation.None
            setOnClickListener(UnfollowClickListener(this@UserPageFragment, dialog, 2))
        }
        view.findViewById<View>(R.id.tvReport)!!.setOnClickListener(QuareNexListener(this, dialog))
        view.findViewById<View>(R.id.tvBlock)!!.setOnClickListener(BlockUserListener(this, dialog))
    }

    override fun onShareClick(model: StoryBaseModel) {
        // The Quote carries the story's own fields, with from set to userpage, and pictureUrl goes
        // through parseUriOrEmpty.
        shareDialogNavigator.filter(
            fm =
            parentFragmentManager,
            quote =
            Quote(
                storyId =
                model.storyId.value,
                title =
                model.storyTitle,
                cover =
                parseUriOrEmpty(
                    model.pictureUrl,
                ),
                link =
                model.shareLink,
                author =
                model.nickName,
                timestamp = model.createAt,
                trendLevel = model.trendLevel,
                from = "userpage",
            ),
        )
    }

    fun openQuareNex() {
        // Passes null and the page's user wrapped as a UserId.
        quareNexNavigator.showDetail(parentFragmentManager, this, null, UserId(userId))
    }

    override fun onRefresh2() {
        // Also called from onUserUnblocked, so an unblock reloads the profile the same way a
        // pull-to-refresh does.
        presenter.loadProfile(userId, getScreenSize(), false)
    }

    override fun onItemChanged(id: Long, add: Boolean) {
        // A copied story with the new count replaces the matching row, and a new list is
        // submitted, which is what lets ListAdapter see the change. add is true for an added
        // comment and false for a deleted one; the count is not clamped, so 0 with a deletion
        // gives -1.
        val itemList = ArrayList<UserPageItem>()
        for (item in recyclerViewAdapter.currentList) {
            if (item is UserPageItem.StoryWithPictureItem && item.getBaseModel().storyId == StoryId(id)) {
                itemList.add(
                    UserPageItem.StoryWithPictureItem(
                        item.getBaseModel().copy(
                            commentCount = item.getBaseModel().commentCount + if (add) 1 else -1,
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
        // name must match a FollowRelation constant, or valueOf throws IllegalArgumentException.
        // The result is keyed by this page's userId.
        binding.tvFollowState.text = getString(FollowRelation.valueOf(name).textRes)
        val activity = requireActivity()
        activity.run {
            supportFragmentManager.run {
                setFragmentResult(
                    "UserPageFragmentKeyFollowChange",
                    bundleOf(
                        "keyUserId" to userId,
                    ),
                )
            }
        }
    }

    override fun onItemMoved(
        id: Long,
        fromPosition: Int,
        toPosition: Int,
    ) {
        // fromPosition and toPosition are compared with reaction iconRes values below, so they
        // carry the drawable ids of the old and new reactions, not list positions.
        val storyId = id
        val audioEmoji = fromPosition
        val newAudioEmoji = toPosition
        val itemList = ArrayList<UserPageItem>()
        for (item in recyclerViewAdapter.currentList) {
            if (item is UserPageItem.StoryWithPictureItem && item.getBaseModel().storyId == StoryId(storyId)) {
                val feedback = ArrayList<ReactionDomain>()
                val emojiCounts: MutableList<ReactionDomain> =
                    item.getBaseModel().reactions?.toMutableList() ?: ArrayList()
                // A story without feedback starts from the default emoji set at zero
                if (emojiCounts.isEmpty()) {
                    emojiCounts.addAll(
                        listOf(
                            ReactionDomain(ReactionType.Haha, 0L),
                            ReactionDomain(ReactionType.What, 0L),
                            ReactionDomain(ReactionType.Wtf, 0L),
                            ReactionDomain(ReactionType.Nice, 0L),
                            ReactionDomain(ReactionType.Cry, 0L),
                        ),
                    )
                }
                for (emojiCount in emojiCounts) {
                    // Choosing the default emoji icon only takes one from the old reaction. For
                    // example, an old Haha with a new default turns Haha 3 into 2 and leaves the
                    // rest unchanged.
                    if (R.drawable.ic_emoji_default == newAudioEmoji) {
                        if (emojiCount.reaction.iconRes == audioEmoji) {
                            feedback.add(emojiCount.copy(count = emojiCount.count - 1L))
                        } else {
                            feedback.add(emojiCount)
                        }
                        continue
                    }
                    // Otherwise the old reaction loses one and the new one gains one, e.g. Haha
                    // 3→2 and Nice 0→1. When old and new are the same icon, the first branch
                    // matches, so that reaction only loses one.
                    when (emojiCount.reaction.iconRes) {
                        audioEmoji -> feedback.add(emojiCount.copy(count = emojiCount.count - 1L))
                        newAudioEmoji -> feedback.add(emojiCount.copy(count = emojiCount.count + 1L))
                        else -> feedback.add(emojiCount)
                    }
                }
                itemList.add(
                    UserPageItem.StoryWithPictureItem(
                        item.getBaseModel().copy(reactions = feedback),
                    ),
                )
                continue
            }
            itemList.add(item)
        }
        recyclerViewAdapter.submitList(itemList.toList())
    }

    override fun onItemRemoved(id: Long) {
        val changedUserId = id
        // id is compared with the page's user, not with a story, so removals for any other user
        // are ignored.
        if (changedUserId != userId) return
        presenter.loadProfile(userId, getScreenSize(), false)
    }

    override fun onCommentClick(storyId: Long) {}

    override fun onReactionClick(storyId: Long) {}

    override fun statusBarColor(): Int {
        return R.color.white00
    }

    override fun onFollowChanged(
        userId: Long,
        isFollowed: Boolean,
    ) {}

    override fun onResume() {
        // Share is re-enabled on every resume, before super.onResume.
        binding.ivShare.isEnabled = true
        super.onResume()
    }

    fun pausePlayer() {
        player.pause()
    }


    override fun showLoading() {
        // Replaces all rows with a single loading row, which appendItems later drops when it is
        // last.
        recyclerViewAdapter.submitList(
            listOf(
                UserPageItem.PaginationItem,
            ),
        )
    }

    override fun onRefreshDone() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    fun onSessionChanged() {
        presenter.loadProfile(userId, getScreenSize(), false)
    }

    override fun showGoldenCheck(isVisible: Boolean) {
        binding.ivGoldenCheck.visibility =
            if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun showItems(items: List<UserPageItem>) {
        // Replaces the whole list; appendItems is the path that adds pages.
        recyclerViewAdapter.submitList(items)
    }

    override fun appendItems(items: List<UserPageItem>) {
        // Drop the trailing loading item before appending the next page
        val currentItems =
            if (recyclerViewAdapter.currentList.lastOrNull() is UserPageItem.PaginationItem) {
                recyclerViewAdapter.currentList.dropLast(1)
            } else {
                recyclerViewAdapter.currentList
            }
        recyclerViewAdapter.submitList(
            currentItems + items,
        )
    }

    override fun showBlockedDialog() {
        val alertPresenter =
            monitor ?: return
        // Unlock asks the presenter to unblock this page's user, and cancel leaves the page. With
        // no monitor nothing is shown.
        alertPresenter.showAlert(
            Alert(
                title =
                getString(
                    R.string.feed_story_blocked,
                ),
                message =
                getString(
                    R.string.userpage_unblock,
                ),
                rightButton =
                AlertButton(
                    text =
                    getString(
                        R.string.story_unlock,
                    ),
                    action = {
                        it.dismiss()
                        val presenter = presenter
                        val userId = userId
                        presenter.unblockUser(userId)
                    },
                ),
                leftButton =
                AlertButton(
                    text =
                    getString(
                        R.string.cancel,
                    ),
                    action = {
                        it.dismiss()
                        parentFragmentManager.popBackStack()
                    },
                ),
            ),
        )
    }

    fun removeStory(authorId: Long, storyId: Long) {
        // Matches on both author and story id, and an absent row changes nothing. remove drops
        // only the first equal item.
        val theStory =
            recyclerViewAdapter.currentList.firstOrNull { item ->
                item is UserPageItem.StoryWithPictureItem && item.getBaseModel().userId.value == authorId &&
                    item.getBaseModel().storyId == StoryId(storyId)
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
        // Teardown order: the listeners go first, then presenter.view is set to null before the
        // presenter is cancelled.
        binding.appbar.removeOnOffsetChangedListener(appBarListener)
        storyListeners.clear()
        presenter.view = null
        presenter.cancel()
        super.onDestroyView()
    }

    fun onProfileUpdated(updatedUserId: Long) {
        if (updatedUserId != userId) return
        presenter.loadProfile(userId, getScreenSize(), false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The whole data stack is built by hand on every attach: API, mappers, repository,
        // interactor and presenter. A new presenter and adapter on each attach means nothing
        // carries over from an earlier attach.
        val userApi = ServiceFactory.MultipartApiFactory().create(UserApi::class.java)
        val authorMapper = AuthorMapperImpl(FrameStreamFactoryImpl())
        val storyMapper = StoryMapperImpl(
            FrameStreamFactoryImpl(),
            TrendLevelMapper(AppUtils::countFromIndex),
            authorMapper,
            CommentMapperImpl(authorMapper),
            IoHelpers(),
        )
        val userRepository = UserPageRepository(
            userApi,
            UserFeedMapperImpl(
                FrameStreamFactoryImpl(),
                SessionFactoryImpl(),
                storyMapper,
            ),
            storyMapper,
        )
        // Attaching requires the auth provider; the interactor reads the current token per call.
        val getUserPageUseCase = UserPageInteractor(
            userRepository,
            AuthProviderHolder.factory.getInstance().authProvider,
        )
        val resourceHelper = ResourceHelper(context = context)
        presenter = UserPagePresenter(
            getUserPageUseCase,
            UserPageMapperImpl(
                DomainItemMapper(
                    PictureSelector(),
                    StreamFactoryImpl(),
                    resourceHelper,
                ),
            ),
            DispatcherProvider(),
            resourceHelper,
            ConnectivityHolder.holder.getInstance(context).checker,
            CrashHandlerSingleton.getInstance().handler,
        )
        recyclerViewAdapter =
            UserPageAdapter(this)
        // The field names differ from the navigator properties: pageNavigator takes hider,
        // shareDialogNavigator takes filterNavigator, and quareNexNavigator takes reportNavigator.
        val navigators = AppNavigatorHolder.getInstance().appNavigator
        storyNavigator =
            navigators.storyNavigator
        loginNavigator =
            navigators.loginStarter
        pageNavigator =
            navigators.hider
        shareDialogNavigator =
            navigators.filterNavigator
        dialogNavigator =
            navigators.dialogNavigator
        quareNexNavigator =
            navigators.reportNavigator
    }

    override fun onUserClick(userId: Long) {}

    override fun onStoryViewed(storyId: StoryId) {}

    override fun hasBottomNavigation(): Boolean {
        return false
    }

    override fun isReady(): Boolean {
        // Pops immediately and returns whether anything was popped, so asking this also leaves the
        // page when an entry exists.
        return parentFragmentManager.popBackStackImmediate()
    }

    override fun bindAudioListener(listener: MediaSourceCallback) {
        if (listener !in storyListeners) {
            storyListeners.add(listener)
        }
    }

    fun onSoundIntroClicked(intro: String?) {
        // A null intro tracks no event and plays nothing.
        if (intro == null) return
        getClient().trackEvent(
            "sound_intro_clicked",
            mutableMapOf("from" to "userpage"),
        )
        player.play(
            intro
        )
    }

    override fun createAudioPlayer(url: String): ExoPlayer? {
        // This page creates no player of its own and returns null for every url.
        return null
    }

    companion object

}
