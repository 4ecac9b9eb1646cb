/*
 * Hosts the main screen: four tab pages, each a MainHomeFragment placed in the fragment container
 * and switched by the bottom navigation, plus overlays drawn over them. The overlays are a mini
 * player with a video "talking head", a bottom-sheet image picker, an add-friend QR panel and a
 * full-screen image or video viewer. onCreate wires everything in order: locale and insets,
 * fragment result listeners, the presenter and navigators, the first tab, the incoming intent,
 * player observers, the story pager and the picker sheet. Incoming share intents, push extras, app
 * links and dynamic links are reduced to an action plus parameters, stored on the presenter and
 * replayed through navigate. dispatchTouchEvent routes every touch: the full-screen viewer
 * swallows all of them, the add-friend panel takes them directly, and otherwise registered touch
 * listeners see them before normal dispatch.
 */
package tw.welvivel.miin.home.app

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import albumpicker.AlbumArrowClickListener
import app.errorhandling.BackPressHandler
import app.errorhandling.BaseErrorActivity
import blocking.StoryUnblockUserResultListener
import callbacks.UpdateAvatarResultListener
import callbacks.WindowInsetsListener
import app.chat.viewholder.ChatRoomFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.Player as w_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessaging
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.journeyapps.barcodescanner.Size
import comments.CommentUpdatedResultListener
import databinding.ActivityHomeBinding
import androidx.core.view.WindowCompat
import app.feed.FeedPageFragment
import feed.PickerCloseClickListener
import app.feed2.NewsCategoryModel
import follow.FollowerResultListener
import app.home.list.AlbumAdapter
import app.home.list.ClosePlayerAction
import app.home.list.CommentResultHandler
import app.home.list.DelayedScrollRunnable
import app.home.list.HideBottomNavTask
import app.home.list.HomeActivityClickListener
import app.home.list.HomeSheetCallback
import app.home.list.NoOpAnimatorUpdateListener
import app.home.list.NoOpClickListener
import app.home.list.PermissionResultCallback
import app.home.list.PlaybackNavigationTask
import app.home.list.ScanShareClickListener
import app.home.list.StoryResultListener
import app.home.list.TextResultListener
import app.home.list.HomeTouchListener
import app.home.list.PlayerAdapter
import app.home.list.AlbumController
import home.AlbumNameClickListener
import home.ChannelFollowStatusResultListener
import app.home.list.PresenterFactory
import app.home.list.ImageAdapter
import app.home.list.ImageController
import home.InformationUpdatedResultListener
import home.MeasureFragmentContainerRunnable
import home.MiniPlayerHost
import app.ui.SwipeCallbacks
import home.NavigationItemReselectedListener
import app.home.list.NotifyActionRunnable
import app.home.list.FragmentResultDispatcher
import home.StoryDeletedResultListener
import host.BottomNavigationController
import host.BottomNavigationMeasureRunnable
import app.ui.MediaLoader
import host.ImagePickerHost
import app.ui.MapListenerSource
import app.ui.UriMapListener
import app.ui.Controls
import host.SystemUiStyle
import app.ui.TouchListenerSource
import app.ui.TouchListener
import imagepicker.ShowImagePickerRunnable
import kotlinx.coroutines.launch
import listeners.BlockUserResultListener
import listeners.CreateCommentResultListener
import app.playback2.HomeFragmentResultListener
import listeners.EditStoryResultListener
import listeners.EmojiUpdateResultListener
import listeners.FeedUnblockUserResultListener
import listeners.NotificationPermissionCallback
import listeners.StoryBlockUserResultListener
import listeners.TranslateUpdateResultListener
import listeners.UserPageUnblockUserResultListener
import miniplayer.SelectedImageClickListener
import miniplayer.TalkingHeadClickListener
import app.navigation2.ResultNavigator
import app.navigation2.HomeTab
import app.navigation2.PlayerNavigator
import app.navigation2.AppNavigatorHolder
import app.navigation2.DialogCallbackLauncher
import app.navigation2.TrackStarter
import navigation.PageNavigator
import app.navigation2.SearchNavigator
import navigationbar.NavigationItemSelectedListener
import permission.CameraPermissionCallback
import picker.ImageListCommitCallback
import app.model2.NewsCategory
import app.model2.EmptyAudio
import app.model2.MediaSource
import app.model2.MediaSourceListener
import app.model2.Story
import app.player.PlayerState
import app.utils.PreferenceStore
import app.utils.QrDecoderFactory
import app.deeplink.DeepLinkHost
import app.deeplink.DeepLinkModel
import app.deeplink.HomePresenter
import app.deeplink.ImageData
import results.CommentUpdateResultListener
import results.EditCommentResultListener
import results.UserFollowChangeResultListener
import scanning.ScanResultCallback
import session.HomeHostController
import session.HomeHostFragment
import app.story.ShareBottomSheetDialog
import sharing.ShareProfileClickListener
import app.story.StoryDetailFragment
import tooltip.MiniPlayerHintRunnable
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.common.service.MySmsReceiver
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController
import app.ui.util.QrCodeEncoder
import app.ui.util.ThrottledClickListener
import app.ui.util.collectLatestOnStarted
import app.ui.util.getWindowSize
import app.ui.util.hideKeyboard
import app.ui.util.isVideo
import app.ui.util.loadUriImage
import app.ui.util.loadUrlImage
import app.ui.util.setAppLocale
import app.ui.util.showSnackbarOrAlert
import util.AppUtils
import viewer.AvatarClickListener
import app.ui.listeners.FragmentResultHandler
import viewmodel.HomeViewModel
import voice.ProfileVoiceRecorderResultListener
import java.io.File
import java.io.Serializable

/**
 * Acts as the presenter's view and as the host that tab fragments, adapters and listeners call
 * back into through the interfaces listed here; most of those calls land in the overrides below
 * and change views on the shared binding.
 */
class HomeActivity :
    BaseErrorActivity<ActivityHomeBinding>(HomeActivityBindingInflater),
    DeepLinkHost,
    ResultNavigator,
    PageNavigator,
    app.ui.ActionListener,
    ScaleGestureDetector.OnScaleGestureListener,
    GestureDetector.OnGestureListener,
    Controls,
    BottomNavigationController,
    ImageController,
    AlbumController,
    app.home.list.PlayerController,
    MiniPlayerHost,
    SwipeCallbacks,
    MediaLoader,
    ImagePickerHost,
    PlayerNavigator {

    /**
     * Set once the talking head gets its click listener in updateMiniPlayer and never reset, so
     * that listener is attached at most once per activity.
     */
    var isAvatarClickBound = false
    /**
     * Used only when isMultiSelect is false: onImageClick passes it the tapped image's Uri and
     * then hides the picker sheet.
     */
    var onImagePicked: ((Uri) -> Unit)? = null
    /**
     * Together with maxSelectCount this decides how onImageClick behaves: a single pick, one
     * toggled selection, or selection up to a limit. showImagePicker resets maxSelectCount to 1 on
     * every call.
     */
    var isMultiSelect = false
    /**
     * Last translation reported by onSwipeProgress, remembered even when the talking head is
     * scaled and no animation runs.
     */
    var talkingHeadTranslationY = 0f
    var lastActionTime = 0L

    lateinit var presenter: HomePresenter

    lateinit var logoNavigator: TrackStarter

    lateinit var searchNavigator: SearchNavigator

    lateinit var playerPageNavigator: DialogCallbackLauncher

    /**
     * Baseline height that the picker sheet's onSlide subtracts the covered part from; nothing in
     * this class assigns it, so it must hold a measured value before the sheet first slides below
     * its collapsed position.
     */
    var fragmentContainerHeight = 0

    /**
     * The tab now shown, or null before the first tab is added. hideProgress treats null as first
     * launch, showLoading skips the tab already current, back handling and currentFragment look up
     * its parent fragment, and onSaveInstanceState stores it under "EXTRA_PAGE_ID". Volatile makes
     * a write on one thread visible to reads on another.
     */
    @Volatile
    @JvmField
    var currentPage: HomeTab? = null

    /**
     * Value stored by setBottomNavigationHeight and returned by getBottomNavigationHeight; the
     * slide animations use the bottom navigation view's own height instead.
     */
    private var navBarHeight = 0

    private var smsReceiver: MySmsReceiver? = null

    /**
     * Remembered so getProgress can hand back the last color applied; it starts as white00 before
     * any page sets one.
     */
    private var bottomNavigationColorRes = R.color.white00

    /**
     * Full-screen viewer state. isFullScreenShowing makes dispatchTouchEvent consume every touch,
     * fullScreenView is the overlay that pinch and drag move, and fullScreenSourceView is the
     * inline view it came from and returns to. fullScreenPlayer and onFullScreenVideoClosed matter
     * only when the source is a PlayerView.
     */
    var isFullScreenShowing = false
    var fullScreenSourceView: View? = null
    var fullScreenView: View? = null
    var onFullScreenVideoClosed: (() -> Unit)? = null
    var fullScreenPlayer: w_2? = null

    /**
     * Kept so a new fade can end a running one first; only the latest fade is referenced.
     */
    var talkingHeadAnimator: ObjectAnimator? = null

    /**
     * Both detectors report to this activity's own gesture overrides and are fed only from
     * dispatchTouchEvent; that is how onScale and onScroll come to move the full-screen view.
     */
    val scaleGestureDetector by lazy {
        ScaleGestureDetector(
            this,
            this
        )
    }
    val gestureDetector by lazy { GestureDetectorCompat(this, this) }

    /**
     * Created on first use and forced to hidden right away, so the picker stays off screen until
     * showImagePicker's posted runnable changes the state. Because it is lazy, the binding must
     * already be inflated at the first access.
     */
    val bottomSheetBehavior: BottomSheetBehavior<LinearLayout> by lazy {
        BottomSheetBehavior.from(binding.llImagePicker).apply { state = BottomSheetBehavior.STATE_HIDDEN }
    }

    /**
     * Duplicates are ignored when adding to either list. Every touch listener receives each event
     * that reaches normal dispatch, but only the most recently added map listener receives gallery
     * results in onActivityResult.
     */
    val touchEventListeners: MutableList<TouchListener> = ArrayList()
    val mediaResultListeners: MutableList<UriMapListener> = ArrayList()

    /**
     * LazyThreadSafetyMode.NONE does no locking, so a single instance is guaranteed only when the
     * first access is not raced across threads.
     */
    val viewModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[HomeViewModel::class.java]
    }

    /**
     * Backs the story ViewPager2 and is refilled with the previous, current and next items each
     * time PlayerState.positionLiveData emits.
     */
    val storyPagerAdapter = PlayerAdapter(this)
    /**
     * Shared player manager. Its LiveData drive the mini player, and onDestroy may tear it down
     * and clear PlayerController.instance, so a later getInstance builds a new one.
     */
    val playerManager = PlayerController.getInstance(this)
    @get:JvmName("getImageAdapter")
    internal val imageAdapter = ImageAdapter(this)
    internal val albumAdapter = AlbumAdapter(this)

    /**
     * Activity result launchers have to be registered before the activity reaches the started
     * state, which is why all three are property initialisers rather than calls made later.
     */
    val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), NotificationPermissionCallback)

    val notificationManager by lazy { NotificationManagerCompat.from(this) }

    /**
     * Tracks the last requested state so setBottomNavigationVisible returns early when asked for
     * the state already in effect; it starts true to match the bar as first laid out.
     */
    var bottomNavigationShown = true
    /**
     * Written by setStoryPlaybackEnabled; nothing in this class reads it.
     */
    var playbackEnabled = true

    /**
     * Maps an album name to its images. onAlbumClick looks names up here, and an unknown name
     * gives a null list.
     */
    var albums: Map<String, List<ImageData>> = emptyMap()
    var maxSelectCount = 1
    /**
     * Every lastAudio value is sent to these listeners after the mini player is redrawn.
     * onItemBound adds listeners without duplicates, and nothing here removes them.
     */
    val playerStateListeners = ArrayList<MediaSourceListener>()

    val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CameraPermissionCallback(this))

    /**
     * Branches on the source type. EmptyAudio hides the mini player and the talking head, and like
     * any other non-Story source it resets the button to the play icon without changing
     * visibility. A Story shows both views only while playing, so a paused Story keeps whatever
     * visibility was set earlier.
     */
    fun updateMiniPlayer(state: MediaSource) {
        if (state is EmptyAudio) {
            binding.clMiniPlayer.visibility = View.GONE
            binding.talkingHeadContainer.visibility = View.GONE
        }
        if (state !is Story) {
            binding.ivPlayPause.setImageResource(R.drawable.mini_player_action_play)
        } else {
            if (state.isPlaying) {
                binding.clMiniPlayer.visibility = View.VISIBLE
                binding.talkingHeadContainer.visibility = View.VISIBLE
            }
            // The container's tag holds the hasVideo value it was last faded for. The tag starts
            // null, so the first Story always fades; after that a fade runs only on a change. For
            // example, true followed by true does nothing, while true followed by false fades
            // alpha to 0.
            if (binding.talkingHeadContainer.tag != state.hasVideo) {
                // end() jumps the running fade to its final alpha before the new fade starts from
                // there, so two animators never drive the same property at once.
                if (talkingHeadAnimator?.isRunning == true) {
                    talkingHeadAnimator?.end()
                    talkingHeadAnimator = null
                }
                val animator = ObjectAnimator.ofFloat(
                    binding.talkingHeadContainer,
                    "alpha",
                    if (state.hasVideo) 1.0f else 0.0f
                )
                animator.start()
                talkingHeadAnimator = animator
                binding.talkingHeadContainer.tag = state.hasVideo
            }
            // The avatar image and both click listeners are set again on every Story update, so
            // the avatar listener always carries the latest state.
            loadUrlImage(binding.ivAvatar, state.avatarUrl.orEmpty())
            binding.ivAvatar.setOnClickListener(AvatarClickListener(this, state))
            binding.ivPlayPause.setImageResource(
                if (state.isPlaying) R.drawable.mini_player_action_pause else R.drawable.mini_player_action_play
            )
            binding.ivPlayPause.setOnClickListener(HomeActivityClickListener(this))
            binding.ivClose.setOnClickListener(ThrottledClickListener(ClosePlayerAction(this)))
            if (!isAvatarClickBound) {
                // The avatar has to be laid out before the talking head can react to clicks.
                if (binding.ivAvatar.visibility == View.VISIBLE && binding.ivAvatar.y != 0f) {
                    binding.talkingHeadContainer.setOnClickListener(TalkingHeadClickListener(this))
                    isAvatarClickBound = true
                }
            }
        }
    }

    /**
     * Builds a new drawable on every call, so each button gets its own instance: 20dp corners, a
     * white fill and a gray10 shadow at 24dp elevation. SHADOW_COMPAT_MODE_ALWAYS makes the
     * drawable paint that shadow itself instead of relying on platform elevation.
     */
    fun createButtonBackground(): Drawable {
        val builder = ShapeAppearanceModel.Builder()
        builder.setAllCornerSizes(AppUtils.dpToPixels(20).toFloat())
        val drawable = MaterialShapeDrawable(builder.build())
        drawable.setFillColor(
            ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white00,
                    null
                )
            )
        )
        drawable.setElevation(AppUtils.dpToPixelsInt(24))
        drawable.setShadowColor(
            ResourcesCompat.getColor(
                resources,
                R.color.gray10,
                null
            )
        )
        drawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
        return drawable
    }

    /**
     * Runs only while "key_need_to_go_app_font_size" is set: it asks the given tab's parent
     * fragment to reload and then clears the flag. The flag is cleared even when the page is null
     * or its parent is missing, so the first call after the flag is set always consumes it.
     */
    override fun showProgress(page: HomeTab?) {
        if (!PreferenceStore.getBoolean(this, "key_need_to_go_app_font_size", false)) {
            return
        }
        when (page) {
            HomeTab.FEED -> (supportFragmentManager.findFragmentByTag("FeedParentFragment") as? MainHomeFragment)
                ?.reloadPage(page)
            HomeTab.PROFILE -> (supportFragmentManager.findFragmentByTag("ProfileParentFragment") as? MainHomeFragment)
                ?.reloadPage(page)
            HomeTab.NOTIFICATION -> (supportFragmentManager.findFragmentByTag("NotificationParentFragment") as? MainHomeFragment)
                ?.reloadPage(page)
            HomeTab.SEARCH -> (supportFragmentManager.findFragmentByTag("SearchParentFragment") as? MainHomeFragment)
                ?.reloadPage(page)
            else -> Unit
        }
        PreferenceStore.putBoolean(this, "key_need_to_go_app_font_size", false)
    }

    /**
     * When hiding, the bar slides down by its own height and the mini player follows by the same
     * amount, so the two stay stacked; a bar 150px high moves both down 150px. When showing with
     * animation, the bar is made visible first so the slide up can be seen, and HideBottomNavTask
     * runs once the bar's slide ends. Hiding without animation sets GONE at once.
     */
    override fun setBottomNavigationVisible(visible: Boolean, animate: Boolean) {
        if (bottomNavigationShown == visible) {
            return
        }
        bottomNavigationShown = visible
        if (animate) {
            if (visible) {
                binding.bottomNavigation.visibility = View.VISIBLE
            }
            binding.bottomNavigation.animate()
                .translationY(if (visible) 0f else binding.bottomNavigation.height.toFloat())
                .withEndAction(HideBottomNavTask(visible, this))
            binding.clMiniPlayer.animate().translationY(
                if (visible) 0f else binding.bottomNavigation.height.toFloat()
            )
        } else {
            binding.bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
            binding.bottomNavigation.translationY =
                if (visible) 0f else binding.bottomNavigation.height.toFloat()
            binding.clMiniPlayer.translationY =
                if (visible) 0f else binding.bottomNavigation.height.toFloat()
        }
    }

    /**
     * Same one-shot flag pattern as showProgress, keyed on "key_need_to_go_dark_mode" and calling
     * refreshPage on the tab's parent.
     */
    override fun showError(page: HomeTab?) {
        if (!PreferenceStore.getBoolean(this, "key_need_to_go_dark_mode", false)) {
            return
        }
        when (page) {
            HomeTab.FEED -> (supportFragmentManager.findFragmentByTag("FeedParentFragment") as? MainHomeFragment)
                ?.refreshPage(page)
            HomeTab.PROFILE -> (supportFragmentManager.findFragmentByTag("ProfileParentFragment") as? MainHomeFragment)
                ?.refreshPage(page)
            HomeTab.NOTIFICATION -> (supportFragmentManager.findFragmentByTag("NotificationParentFragment") as? MainHomeFragment)
                ?.refreshPage(page)
            HomeTab.SEARCH -> (supportFragmentManager.findFragmentByTag("SearchParentFragment") as? MainHomeFragment)
                ?.refreshPage(page)
            else -> Unit
        }
        PreferenceStore.putBoolean(this, "key_need_to_go_dark_mode", false)
    }

    /**
     * When online, the view model is refreshed on the presenter's IO dispatcher. Offline,
     * error_no_network goes through presenter.view; onCreate sets that to this activity, so the
     * text ends up in showMessage2 as a snackbar or alert.
     */
    override fun loadData() {
        if (presenter.networkUtils.isConnected()) {
            presenter.launch(presenter.dispatchers.ioDispatcher) {
                viewModel.refresh()
            }
        } else {
            presenter.view?.showMessage2(presenter.resources.getStringById(R.string.error_no_network))
        }
    }

    override fun addMapListener(listener: UriMapListener) {
        if (!mediaResultListeners.contains(listener)) {
            mediaResultListeners.add(listener)
        }
    }

    /**
     * Switches tabs only by selecting the matching bottom navigation item, so the change runs
     * through the item-selected listener registered in onCreate rather than touching fragments
     * here. Asking for the tab already current does nothing.
     */
    override fun showLoading(page: HomeTab) {
        if (currentPage == page) {
            return
        }
        when (page) {
            HomeTab.FEED -> binding.bottomNavigation.selectedItemId = R.id.navigationFeed
            HomeTab.SEARCH -> binding.bottomNavigation.selectedItemId = R.id.navigationSearch
            HomeTab.PROFILE -> binding.bottomNavigation.selectedItemId = R.id.navigationProfile
            HomeTab.NOTIFICATION -> binding.bottomNavigation.selectedItemId = R.id.navigationNotification
        }
    }

    /**
     * Maps the stored "key_app_font_size" choice to a font scale. 1 (the default) gives 1.0, and 2
     * to 5 step by 0.25 up to 2.0. 0 follows the application's scale capped at 2.0, so 2.3 becomes
     * 2.0 and 1.15 stays 1.15. Any other value leaves the scale unchanged. The configuration
     * object is changed in place and then wrapped in a new context. The preference is read through
     * MiinContextProvider.appContext, which must already be set.
     */
    fun applyFontScale(context: Context): Context {
        val globalFontType = PreferenceStore.getInt(MiinContextProvider.appContext!!, "key_app_font_size", 1)
        val configuration = context.resources.configuration
        when (globalFontType) {
            0 -> configuration.fontScale =
                if (context.applicationContext.resources.configuration.fontScale < 2.0f) context.applicationContext.resources.configuration.fontScale else 2.0f
            1 -> configuration.fontScale = 1.0f
            2 -> configuration.fontScale = 1.25f
            3 -> configuration.fontScale = 1.5f
            4 -> configuration.fontScale = 1.75f
            5 -> configuration.fontScale = 2.0f
        }
        return context.createConfigurationContext(configuration)
    }

    /**
     * Hands playback from the inline PlayerView to the full-screen one, placed at the same screen
     * position and size, so the switch is not visible. The pivot is the point that pinches scale
     * around. The close animation in dispatchTouchEvent later gives the player back and calls
     * onClosed.
     */
    override fun setupPlayer(playerView: PlayerView, mPlayer: w_2, pivot: PointF, onClosed: () -> Unit) {
        onFullScreenVideoClosed = onClosed
        fullScreenPlayer = mPlayer
        binding.pvFullScreen.visibility = View.VISIBLE
        binding.ivFullScreen.visibility = View.GONE
        fullScreenView = binding.pvFullScreen
        fullScreenSourceView = playerView
        isFullScreenShowing = true
        val location = IntArray(2)
        playerView.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val fullScreenPlayerView = binding.pvFullScreen
        // The player is taken off the inline view before being attached to the full-screen one, so
        // one player is bound to one view at a time.
        playerView.player = null
        fullScreenPlayerView.player = mPlayer
        val layoutParams = fullScreenPlayerView.layoutParams
        layoutParams.width = playerView.width
        layoutParams.height = playerView.height
        fullScreenPlayerView.layoutParams = layoutParams
        fullScreenPlayerView.x = x.toFloat()
        fullScreenPlayerView.y = y.toFloat()
        binding.flFullScreen.visibility = View.VISIBLE
        fullScreenView!!.pivotX = pivot.x
        fullScreenView!!.pivotY = pivot.y
        // INVISIBLE rather than GONE keeps the source's layout slot, so the surrounding list does
        // not shift and the close animation has a position to return to.
        fullScreenSourceView?.visibility = View.INVISIBLE
    }

    /**
     * A null argument means the activity's launch intent. Non-share intents end in one of three
     * ways: a stored deep link replayed through presenter.getDynamicLinkDate and navigate, a jump
     * to logoNavigator when no "user_id" is stored, or nothing at all. Share intents are sorted
     * into audio Uris and image-or-video Uris and handed to PlaybackNavigationTask.
     */
    fun handleIntent(intent: Intent?) {
        val shareIntent = intent ?: getIntent()
        if (shareIntent.action != Intent.ACTION_SEND && shareIntent.action != Intent.ACTION_SEND_MULTIPLE) {
            // The labelled run block lets the push-notification branch fall through to the shared
            // login check below it. The bare returns inside leave handleIntent entirely, because
            // run is inline.
            run handle@{
                if (!shareIntent.getBooleanExtra("fromPushNotification", false)) {
                    if (shareIntent.data != null) {
                        val isAppLink = shareIntent.data?.host?.contains("deeplink.example") == true
                        if (isAppLink && (shareIntent.action == Intent.ACTION_SEND || shareIntent.action == Intent.ACTION_SEND_MULTIPLE)) {
                            val data = shareIntent.data ?: return
                            val deepLinkPath = data.path ?: "/"
                            val params: MutableMap<String, String> = LinkedHashMap()
                            for (key in data.queryParameterNames) {
                                val value = data.getQueryParameter(key)
                                if (value != null) {
                                    params[key] = value
                                }
                            }
                            presenter.storeDeepLink(deepLinkPath, params)
                            return@handle
                        }
                    }
                    // App links, whose host contains "deeplink.example", opened with ACTION_VIEW
                    // go to the presenter as they are and skip the login check below.
                    if (shareIntent.data != null) {
                        val isAppLink = shareIntent.data?.host?.contains("deeplink.example") == true
                        if (isAppLink && shareIntent.action == Intent.ACTION_VIEW) {
                            presenter.getDeepLinkAction(shareIntent.data)
                            return
                        }
                    }
                    // Any other intent is offered to Firebase Dynamic Links. Its listener runs
                    // after handleIntent has already returned. Only a link carrying an "action"
                    // query parameter is used, and all of its query parameters are stored, action
                    // included: "?action=story&id=7" stores action "story" with both entries.
                    FirebaseDynamicLinks.getInstance().getDynamicLink(shareIntent).addOnSuccessListener { linkData ->
                        if (linkData != null) {
                            val uri = linkData.link
                            if (uri != null) {
                                val queryParameters: MutableMap<String, String> = LinkedHashMap()
                                for (key in uri.queryParameterNames) {
                                    val value = uri.getQueryParameter(key)
                                    if (value != null) {
                                        queryParameters[key] = value
                                    }
                                }
                                val action = queryParameters["action"]
                                if (action != null) {
                                    presenter.storeDeepLink(action, queryParameters)
                                    // Same login gate as below: with no stored "user_id" (-1) the
                                    // user is sent to logoNavigator and this activity closes, with
                                    // the deep link already stored on the presenter.
                                    if (PreferenceStore.getLong(this@HomeActivity, "user_id", -1L) == -1L) {
                                        logoNavigator.start()
                                        finish()
                                    } else {
                                        presenter.getDynamicLinkDate { acton, map ->
                                            navigate(acton, map, true)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return
                }
                // Push notification path: the "action" and "params" extras become the stored deep
                // link. Without a params map, handleIntent returns here and nothing is navigated.
                // With one, every notification is cancelled and control falls through to the login
                // check.
                val action = shareIntent.getStringExtra("action") ?: ""
                @Suppress("UNCHECKED_CAST")
                val params = shareIntent.getSerializableExtra("params") as? HashMap<String, String> ?: return
                presenter.storeDeepLink(action, params)
                notificationManager.cancelAll()
            }
            if (PreferenceStore.getLong(this, "user_id", -1L) == -1L) {
                logoNavigator.start()
                finish()
                return
            }
            presenter.getDynamicLinkDate { acton, map ->
                navigate(acton, map, true)
            }
            return
        }
        (supportFragmentManager.findFragmentByTag(ShareBottomSheetDialog::class.java.name) as? ShareBottomSheetDialog)?.dismiss()
        val subject = shareIntent.getStringExtra(Intent.EXTRA_SUBJECT)
        val text = shareIntent.getStringExtra(Intent.EXTRA_TEXT)
        val imageUris = ArrayList<String>()
        val audioUris = ArrayList<String>()
        // Items are read from clipData only. Audio is tested first, by a MIME type containing
        // "audio" or, when there is no such type, by the Uri text containing "audio/" or ending in
        // mp3 or m4a. Other items are kept only if an image test of the same kind passes or
        // isVideo says so: a Uri ending in jpg with no type counts as an image, and a text Uri is
        // dropped.
        val clipData = shareIntent.clipData
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                val uri = clipData.getItemAt(i).uri
                if (uri != null) {
                    val type = contentResolver.getType(uri)
                    val isAudio = if (type != null && type.contains("audio")) {
                        true
                    } else {
                        val uriString = uri.toString()
                        uriString.contains("audio/") || uriString.endsWith("mp3") || uriString.endsWith("m4a")
                    }
                    if (isAudio) {
                        audioUris.add(uri.toString())
                    } else {
                        val imageType = contentResolver.getType(uri)
                        val isImage = if (imageType != null && imageType.contains("image")) {
                            true
                        } else {
                            val uriString = uri.toString()
                            uriString.contains("image/") || uriString.endsWith("jpg") ||
                                uriString.endsWith("jpeg") || uriString.endsWith("png")
                        }
                        if (isImage || isVideo(uri, this)) {
                            imageUris.add(uri.toString())
                        }
                    }
                }
            }
        }
        // Navigation for the share runs 250ms later on the main thread; subject and text are
        // passed even when both Uri lists are empty.
        Handler(Looper.getMainLooper()).postDelayed(
            PlaybackNavigationTask(this, audioUris, imageUris, subject, text),
            250L
        )
    }

    /**
     * Switches tabs, flushes pending transactions, optionally clears the tab's stack, then applies
     * feed parameters. For example, tab=news with a news_category matching a NewsCategory id
     * selects pager item 2 and sends that category to the pager's fragments. "trend" maps to 0 and
     * "follow" to 1; other tab values leave the pager alone. Other pages get only the tab switch
     * and the optional clear.
     */
    override fun navigateToPage(page: HomeTab, clearBackStack: Boolean, params: Map<String, String>?) {
        showLoading(page)
        // A tab made just now holds its root screen only once its transaction and then its own
        // child transaction have run; the actions that navigate here look both up right after.
        supportFragmentManager.executePendingTransactions()
        (supportFragmentManager.findFragmentByTag(fragmentTag(page)) as? MainHomeFragment)?.childFragmentManager?.executePendingTransactions()
        // Pops one entry per recorded back stack entry, each immediately, so the tab is at its
        // root before the feed parameters are applied.
        if (clearBackStack) {
            val currentWrappedFragment =
                supportFragmentManager.findFragmentByTag(fragmentTag(page)) as? MainHomeFragment
            val currentWrappedFragmentSize =
                currentWrappedFragment?.childFragmentManager?.backStackEntryCount ?: 0
            for (i in 0 until currentWrappedFragmentSize) {
                currentWrappedFragment?.childFragmentManager?.popBackStackImmediate()
            }
        }
        when (page) {
            HomeTab.FEED -> {
                val wrappedFragment = supportFragmentManager.findFragmentByTag(fragmentTag(page)) as? MainHomeFragment
                if (wrappedFragment != null) {
                    val fragment =
                        wrappedFragment.childFragmentManager.findFragmentByTag("FeedFragment") as? FeedPageFragment
                    if (fragment != null && params != null) {
                        when (params["tab"]) {
                            "trend" -> fragment.binding.viewPager.currentItem = 0
                            "news" -> fragment.binding.viewPager.currentItem = 2
                            "follow" -> fragment.binding.viewPager.currentItem = 1
                        }
                        // The loop body acts only for tab "news" with a news_category whose id
                        // matches a NewsCategory, and the same category goes to every fragment the
                        // adapter holds.
                        val pagerAdapter = fragment.adapter
                        for (tabFragment in pagerAdapter.fragments) {
                            if (params["tab"] != "news") {
                                continue
                            }
                            val id = params["news_category"] ?: continue
                            val category = NewsCategory.values().firstOrNull { it.id == id }
                            if (category != null) {
                                tabFragment.onNewsCategoryClick(NewsCategoryModel(true, category))
                            }
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    override fun addTouchListener(listener: TouchListener) {
        if (!touchEventListeners.contains(listener)) {
            touchEventListeners.add(listener)
        }
    }

    /**
     * Looks up the platform's navigation_bar_height dimension by name and returns 0 when no such
     * resource exists.
     */
    fun getNavigationBarHeight(): Int {
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
    }

    override fun setBottomNavigationColor(colorRes: Int) {
        bottomNavigationColorRes = colorRes
        binding.bottomNavigation.setBackgroundColor(getColor(colorRes))
    }

    /** The color resource last applied to the bottom navigation, so a page can restore it. */
    override fun getProgress(): Int {
        return bottomNavigationColorRes
    }

    /**
     * The scanner is paused along with hiding the panel, so the camera does not keep running
     * behind other content; onPause does the same.
     */
    fun hideAddFriend() {
        binding.clAddFriend.visibility = View.GONE
        binding.scanner.pause()
    }

    /**
     * Full screen pins the container's bottom to the parent; otherwise the container ends at the
     * top of the mini player so content never sits under it. Only one of the two bottom
     * constraints is set at a time, the other being UNSET.
     */
    override fun setFragmentContainerFullScreen(fullScreen: Boolean) {
        val fragmentContainer = binding.fragmentContainer
        val pagerLayout = fragmentContainer.layoutParams as ConstraintLayout.LayoutParams
        if (fullScreen) {
            pagerLayout.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            pagerLayout.bottomToTop = ConstraintLayout.LayoutParams.UNSET
        } else {
            pagerLayout.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            pagerLayout.bottomToTop = binding.clMiniPlayer.id
        }
        fragmentContainer.layoutParams = pagerLayout
    }

    /**
     * Slides the album list down by its own height when it sits at 0, and back to 0 otherwise. The
     * arrow direction uses the translation as it stands when this runs, before the slide has moved
     * anything: a list at 0, which is being hidden, turns the arrow to 90, and an offset list,
     * which is being shown, turns it to -90.
     */
    fun toggleAlbumList() {
        val translationY = binding.rvAlbum.translationY
        binding.rvAlbum.animate()
            .translationY(if (translationY == 0f) binding.rvAlbum.height.toFloat() else 0f)
            .start()
        binding.ivAlbumArrow.animate()
            .rotation(if (binding.rvAlbum.translationY != 0f) -90f else 90f)
            .start()
    }

    /**
     * Queues a pop of one entry from the given tab's child back stack; nothing happens if that
     * tab's parent fragment does not exist.
     */
    override fun hideLoading(page: HomeTab) {
        when (page) {
            HomeTab.FEED -> (supportFragmentManager.findFragmentByTag("FeedParentFragment") as? MainHomeFragment)
                ?.childFragmentManager?.popBackStack()
            HomeTab.SEARCH -> (supportFragmentManager.findFragmentByTag("SearchParentFragment") as? MainHomeFragment)
                ?.childFragmentManager?.popBackStack()
            HomeTab.PROFILE -> (supportFragmentManager.findFragmentByTag("ProfileParentFragment") as? MainHomeFragment)
                ?.childFragmentManager?.popBackStack()
            HomeTab.NOTIFICATION -> (supportFragmentManager.findFragmentByTag("NotificationParentFragment") as? MainHomeFragment)
                ?.childFragmentManager?.popBackStack()
        }
    }

    /**
     * Switches to the notification tab first. If chatRoomId equals the stored "current_room_id"
     * (default "none"), the open room is reused. Otherwise a pop is queued for every child back
     * stack entry, and MainHomeFragment.showChatRoom opens the room with the last child fragment
     * passed in.
     */
    override fun showMessage(chatRoomId: String) {
        val page = HomeTab.NOTIFICATION
        navigateToPage(page, false)
        val currentWrappedFragment =
            supportFragmentManager.findFragmentByTag(fragmentTag(page)) as? MainHomeFragment
                ?: return
        val currentWrappedFragmentManager = currentWrappedFragment.childFragmentManager
        if (chatRoomId == PreferenceStore.getString(null, "current_room_id", "none")) {
            // Same room: pop back to the already open chat room.
            while (currentWrappedFragmentManager.backStackEntryCount > 1) {
                // Pops stop as soon as a ChatRoomFragment is the last child, or when one entry is
                // left, so the loop cannot empty the stack.
                val chatRoom = currentWrappedFragmentManager.fragments.lastOrNull() as? ChatRoomFragment
                if (chatRoom != null) {
                    break
                }
                currentWrappedFragmentManager.popBackStackImmediate()
            }
            return
        }
        val count = currentWrappedFragmentManager.backStackEntryCount
        for (i in 0 until count) {
            currentWrappedFragment.childFragmentManager.popBackStack()
        }
        MainHomeFragment.showChatRoom(
            currentWrappedFragment.childFragmentManager,
            currentWrappedFragment.childFragmentManager.fragments.last(),
            chatRoomId
        )
    }

    override fun removeTouchListener(listener: TouchListener) {
        touchEventListeners.remove(listener)
    }

    override fun removeMapListener(listener: UriMapListener) {
        mediaResultListeners.remove(listener)
    }

    /**
     * The font scale is applied to the base context before super, so the whole activity is built
     * on the scaled configuration. The activity is also published to MiinContextProvider here,
     * before onCreate, which publishes it again.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(applyFontScale(newBase))
        MiinContextProvider.homeActivity = this
    }

    override fun showMessage2(message: String) {
        showSnackbarOrAlert(message, binding.root)
    }

    /**
     * A press outside the open picker sheet schedules hiding it 100ms later. Then both gesture
     * detectors see every event, whatever branch follows. Exceptions from the detectors are
     * printed and swallowed so one bad event does not stop dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN && ev.action == MotionEvent.ACTION_DOWN) {
            val outRect = Rect()
            binding.llImagePicker.getGlobalVisibleRect(outRect)
            if (!outRect.contains(ev.x.toInt(), ev.y.toInt())) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN },
                    100L
                )
            }
        }
        try {
            scaleGestureDetector.onTouchEvent(ev)
            gestureDetector.onTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var needDispatch = true
        // While the full-screen viewer is up, every event is consumed here. Lifting the finger
        // animates the overlay back to the source view's current screen position at scale 1 and
        // rotation 0. Only when that animation ends is the player returned (for video), the source
        // shown again and the overlay layer hidden.
        if (isFullScreenShowing) {
            if (ev.action == MotionEvent.ACTION_UP) {
                val location = IntArray(2)
                fullScreenSourceView?.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                fullScreenView?.animate()
                    ?.rotation(0f)
                    ?.x(x.toFloat())
                    ?.y(y.toFloat())
                    ?.scaleX(1f)
                    ?.scaleY(1f)
                    ?.setListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {
                            if (fullScreenSourceView is PlayerView) {
                                binding.pvFullScreen.player = null
                                binding.pvFullScreen.visibility = View.GONE
                                (fullScreenSourceView as? PlayerView)?.player = fullScreenPlayer
                                onFullScreenVideoClosed?.invoke()
                            }
                            fullScreenSourceView?.visibility = View.VISIBLE
                            fullScreenSourceView = null
                            isFullScreenShowing = false
                            binding.flFullScreen.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
                    ?.start()
            }
            return true
        }
        // While the loading view is visible nothing is dispatched, yet true is returned. When the
        // add-friend panel is visible it gets the event directly and its answer is returned.
        // Otherwise every registered touch listener sees the event before normal dispatch.
        if (binding.loadingView.visibility != View.VISIBLE) {
            if (binding.clAddFriend.visibility == View.VISIBLE) {
                needDispatch = binding.clAddFriend.dispatchTouchEvent(ev)
            } else {
                for (listener in touchEventListeners) {
                    listener.onTouch(ev)
                }
                needDispatch = super.dispatchTouchEvent(ev)
            }
        }
        return needDispatch
    }

    override fun setListener(style: SystemUiStyle) {
        // Replaces all earlier system UI flags on the decor view with the style's flags.
        window.decorView.systemUiVisibility = style.flags
    }

    /**
     * The first visible child of the current tab's parent, or null before any tab is current or
     * when that parent is missing.
     */
    override val currentFragment: Fragment?
        get() {
            val page = currentPage ?: return null
            val fragment = supportFragmentManager.findFragmentByTag(fragmentTag(page)) ?: return null
            return fragment.childFragmentManager.fragments.firstOrNull { it.isVisible }
        }

    /**
     * Rebuilds the album's images as new ImageData entries tagged with the album name; an unknown
     * name submits null, which empties the grid. The album list is then moved to a y equal to its
     * own height and the title is updated.
     */
    override fun onAlbumClick(albumName: String) {
        val images = albums[albumName]?.map { ImageData(albumName, it.uri) }
        imageAdapter.submitList(images, ImageListCommitCallback(this))
        binding.rvAlbum.animate()
            .y(binding.rvAlbum.height.toFloat())
            .start()
        binding.tvAlbumName.text = albumName
    }

    /**
     * On Android 13 and later READ_MEDIA_IMAGES is required, and before that
     * READ_EXTERNAL_STORAGE. If it is not granted yet, the request is launched with
     * PermissionResultCallback and nothing is shown by this call.
     */
    override fun showImagePicker(multiSelect: Boolean, onImagePicked: ((Uri) -> Unit)?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                storagePermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES)
                return
            }
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            return
        }
        isMultiSelect = multiSelect
        maxSelectCount = 1
        // Give the keyboard time to close before the picker slides in.
        val delayMillis = if (
            WindowInsetsCompat.toWindowInsetsCompat(binding.root.rootWindowInsets)
                .isVisible(WindowInsetsCompat.Type.ime())
        ) {
            hideKeyboard(this)
            100L
        } else {
            0L
        }
        bottomSheetBehavior.addBottomSheetCallback(HomeSheetCallback(this))
        // The picker itself is shown by a runnable carrying onImagePicked, posted after the delay
        // chosen above: 100ms when a keyboard was up, otherwise 0.
        Handler(Looper.getMainLooper()).postDelayed(ShowImagePickerRunnable(this, onImagePicked), delayMillis)
    }

    /**
     * Refreshes every StoryDetailFragment in every tab parent, not just the visible one.
     */
    override fun onTimeout(storyId: Long) {
        val parents = supportFragmentManager.fragments.filterIsInstance<MainHomeFragment>()
        for (parent in parents) {
            for (fragment in parent.childFragmentManager.fragments.filterIsInstance<StoryDetailFragment>()) {
                fragment.refresh()
            }
        }
    }

    /**
     * Leaves for logoNavigator's destination and closes this activity, as the not-logged-in paths
     * of handleIntent do.
     */
    override fun dismiss() {
        logoNavigator.start()
        finish()
    }

    /**
     * Points PlayerController's ready callback at the talking-head view and, when a player already
     * exists, attaches it at once instead of waiting for the next one. onCreate and onStoryClicked
     * repeat the same two steps.
     */
    override fun onDismiss() {
        val onPlayerReady: (ExoPlayer) -> Unit = { player ->
            binding.pvTalkingHead.setPlayer(player)
        }
        PlayerController.onPlayerReady = onPlayerReady
        PlayerController.player?.let { onPlayerReady(it) }
    }

    /**
     * Same store, login check and replay sequence as the end of handleIntent, for a DeepLinkModel
     * passed in directly.
     */
    override fun onDeepLink(deepLink: DeepLinkModel) {
        presenter.storeDeepLink(deepLink.action, deepLink.params)
        if (PreferenceStore.getLong(this, "user_id", -1L) == -1L) {
            logoNavigator.start()
            finish()
            return
        }
        presenter.getDynamicLinkDate { acton, map ->
            navigate(acton, map, true)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188 is the request code of the gallery picker.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // One path per media item: cutPath when cropped but not compressed, compressPath when
            // compressed, and otherwise androidQToPath for content paths that have one, else path.
            // Each path maps to a file Uri; associate keeps the last entry for a repeated path.
            val mediaList: ArrayList<LocalMedia> =
                data?.getParcelableArrayListExtra<LocalMedia>("extra_result_media") ?: ArrayList()
            if (mediaList.isNotEmpty()) {
                val result: Map<String, Uri> = mediaList.associate { media ->
                    val path: String = if (media.isCut && !media.isCompressed) {
                        media.cutPath!!
                    } else if (!media.isCompressed && (!media.isCut || !media.isCompressed)) {
                        if (PictureMimeType.isContent(media.path) && !TextUtils.isEmpty(media.androidQToPath)) {
                            media.androidQToPath!!
                        } else {
                            media.path!!
                        }
                    } else {
                        media.compressPath!!
                    }
                    path to Uri.fromFile(File(path))
                }
                // Only the most recently registered listener receives the map; with none
                // registered the result is dropped.
                mediaResultListeners.lastOrNull()?.onUrisLoaded(result)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFontScale(this)
        MiinContextProvider.homeActivity = this
        // "key_app_language" 0 follows the system locale, 1 selects Traditional Chinese and 2
        // English; any other value leaves the locale as it is.
        when (PreferenceStore.getInt(this, "key_app_language", 0)) {
            0 -> setAppLocale(Resources.getSystem().configuration.locale)
            1 -> setAppLocale(java.util.Locale.TRADITIONAL_CHINESE)
            2 -> setAppLocale(java.util.Locale.ENGLISH)
        }
        // The layout draws behind the system bars, and the root's WindowInsetsListener takes care
        // of the insets. On Android 13 and later the notification permission request is launched
        // each time onCreate runs.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding.root.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, WindowInsetsListener(this))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        // hide() clears the content container's padding.
        hide()
        // A null tint keeps each icon's own colors. The posting item is made non-checkable so
        // tapping it never becomes the selected tab.
        binding.bottomNavigation.itemIconTintList = null
        binding.bottomNavigation.menu.findItem(R.id.navigationPosting).isCheckable = false
        binding.bottomNavigation.setOnItemSelectedListener(NavigationItemSelectedListener(this))
        binding.bottomNavigation.setOnItemReselectedListener(NavigationItemReselectedListener(this))
        // Each result key is bound to one handler with this activity as lifecycle owner, so
        // results are delivered only while the activity is at least started, and the listeners are
        // dropped when it is destroyed. A handler fires only when a fragment sets a result with
        // exactly the same key, spelling included, on the activity's supportFragmentManager.
        supportFragmentManager.setFragmentResultListener("comment_dialgo_fragment_storyId", this, CommentResultHandler(this))
        supportFragmentManager.setFragmentResultListener("keyCreateStoryResult", this, HomeFragmentResultListener(this))
        supportFragmentManager.setFragmentResultListener("keyWeldeLiaResult", this, TextResultListener(this))
        supportFragmentManager.setFragmentResultListener("KeyImageViewResult", this, FragmentResultHandler(this))
        supportFragmentManager.setFragmentResultListener("keyCreateCommentResult", this, CreateCommentResultListener(this))
        supportFragmentManager.setFragmentResultListener("keyEditStoryResult", this, EditStoryResultListener(this))
        supportFragmentManager.setFragmentResultListener("key_feed_unblock_user", this, FeedUnblockUserResultListener(this))
        supportFragmentManager.setFragmentResultListener("UserPageFragmentKeyUnblockUser", this, UserPageUnblockUserResultListener(this))
        supportFragmentManager.setFragmentResultListener("story_unblock_user", this, StoryUnblockUserResultListener(this))
        supportFragmentManager.setFragmentResultListener("keyUpdateAvatarResult", this, UpdateAvatarResultListener(this))
        supportFragmentManager.setFragmentResultListener("onInformationUpdated", this, InformationUpdatedResultListener(this))
        supportFragmentManager.setFragmentResultListener("FollowerFragmentResult", this, FollowerResultListener(this))
        supportFragmentManager.setFragmentResultListener("keyProfileVoiceRecorderDialogFragment", this, ProfileVoiceRecorderResultListener(this))
        supportFragmentManager.setFragmentResultListener("keyChannelExploreFollowStatusResult", this, ChannelFollowStatusResultListener(this))
        supportFragmentManager.setFragmentResultListener("UserPageFragmentKeyFollowChange", this, UserFollowChangeResultListener(this))
        supportFragmentManager.setFragmentResultListener("keyStoryFragmentFollowChange", this, StoryResultListener(this))
        supportFragmentManager.setFragmentResultListener("keyStoryDeletedResult", this, StoryDeletedResultListener(this))
        supportFragmentManager.setFragmentResultListener("keyCommentUpdateResult", this, CommentUpdateResultListener(this))
        supportFragmentManager.setFragmentResultListener("comment_update_result", this, CommentUpdatedResultListener(this))
        supportFragmentManager.setFragmentResultListener("keyEmojiUpdateResult", this, EmojiUpdateResultListener(this))
        supportFragmentManager.setFragmentResultListener("key_phone_verified", this, FragmentResultDispatcher(this, 0))
        supportFragmentManager.setFragmentResultListener("KeyEditCommentResult", this, EditCommentResultListener(this))
        supportFragmentManager.setFragmentResultListener("keyBlockUserResult", this, BlockUserResultListener(this))
        supportFragmentManager.setFragmentResultListener("keyTranslateUpdateResult", this, TranslateUpdateResultListener(this))
        supportFragmentManager.setFragmentResultListener("keyStoryBlockUserResult", this, StoryBlockUserResultListener(this))
        // The presenter must exist before handleIntent and loadData use it, and presenter.view is
        // set to this activity so messages come back here. A device registration is sent only when
        // an FCM token is already stored.
        presenter = PresenterFactory(this).create() as HomePresenter
        val fcmToken = PreferenceStore.getString(this, "fcm_token", "")
        if (fcmToken.isNotEmpty()) {
            presenter.regDevice(fcmToken)
        }
        logoNavigator = AppNavigatorHolder.getInstance().appNavigator.sectionNavigator
        searchNavigator = AppNavigatorHolder.getInstance().appNavigator.searchNavigator
        playerPageNavigator = AppNavigatorHolder.getInstance().appNavigator.dialogLauncher
        presenter.view = this
        // A new HomeHostFragment is created and added on every onCreate.
        // HomeHostController.instance is replaced when it is null or holds a different fragment.
        val hostFragment = HomeHostFragment()
        if (HomeHostController.instance == null || hostFragment != HomeHostController.instance?.fragment) {
            HomeHostController.instance = HomeHostController(hostFragment, this)
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, hostFragment, null)
            .commit()
        // The starting tab comes from saved state first, then from the launch intent's
        // "EXTRA_PAGE_ID". It may be null, and presenter.onTabChanged receives it either way.
        val savedPage = savedInstanceState?.getSerializable("EXTRA_PAGE_ID") as? HomeTab
        val page = savedPage ?: run {
            val extraPage: Serializable? = intent?.getSerializableExtra("EXTRA_PAGE_ID")
            extraPage as? HomeTab
        }
        presenter.onTabChanged(page)
        FirebaseMessaging.getInstance().token
        // Processes the launch intent; intents delivered later arrive through onNewIntent.
        handleIntent(null)
        val playerManager = this.playerManager
        // currentAudio only redraws the mini player; lastAudio also notifies playerStateListeners,
        // after the redraw.
        playerManager.currentAudio.observe(this) { state ->
            updateMiniPlayer(state)
        }
        playerManager.lastAudio.observe(this) { state ->
            updateMiniPlayer(state)
            for (listener in playerStateListeners) {
                listener.onSourceReady(state)
            }
        }
        // Builds the pager list from the playlist window, up to three items in the order previous,
        // current, next. A window with no previous item gives [current, next], so the current item
        // moves to index 0. DelayedScrollRunnable gets the window once the list is committed.
        PlayerState.positionLiveData.observe(this) { playlistWindow ->
            val mediaItemList = ArrayList<android.support.v4.media.MediaMetadataCompat>()
            val previous = playlistWindow.previous
            if (previous != null) {
                mediaItemList.add(previous)
            }
            mediaItemList.add(playlistWindow.current)
            val next = playlistWindow.next
            if (next != null) {
                mediaItemList.add(next)
            }
            storyPagerAdapter.submitList(mediaItemList, DelayedScrollRunnable(this, playlistWindow))
        }
        // Keeping three pages offscreen keeps all three window items attached, so onPageScrolled
        // can find their holders by adapter position.
        binding.storyTouchArea.offscreenPageLimit = 3
        binding.storyTouchArea.adapter = storyPagerAdapter
        // The callback turns only user drags into player commands. The page at drag start is
        // remembered; landing on a later page runs playNext and an earlier page runs playPrevious.
        // Page changes made in code leave isDragging false and send nothing.
        binding.storyTouchArea.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            var startPosition = 0
            var isDragging = false

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    startPosition = binding.storyTouchArea.currentItem
                    isDragging = true
                }
            }

            // Fades the pages around the drag start. Going forward, the current page goes from
            // alpha 1 to 0 as the offset runs from 0 to 0.5, and the next page from 0 to 1 as it
            // runs from 0.5 to 1; an offset of 0.75 gives the next page 0.5. Going backward, the
            // offset runs down from 1, and the previous page reaches 1 at offset 0. Holders are
            // found on ViewPager2's inner RecyclerView, its first child.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val previous: View? = (binding.storyTouchArea.getChildAt(0) as RecyclerView)
                    .findViewHolderForAdapterPosition(startPosition - 1)?.itemView
                val current: View? = (binding.storyTouchArea.getChildAt(0) as RecyclerView)
                    .findViewHolderForAdapterPosition(startPosition)?.itemView
                val after: View? = (binding.storyTouchArea.getChildAt(0) as RecyclerView)
                    .findViewHolderForAdapterPosition(startPosition + 1)?.itemView
                if (position < startPosition) {
                    previous?.alpha = ((0.5 - positionOffset) * 2).toFloat()
                    after?.alpha = ((positionOffset - 0.5) * 2).toFloat()
                    current?.alpha = ((positionOffset - 0.5) * 2).toFloat()
                } else {
                    previous?.alpha = ((positionOffset - 0.5) * 2).toFloat()
                    after?.alpha = ((positionOffset - 0.5) * 2).toFloat()
                    current?.alpha = ((0.5 - positionOffset) * 2).toFloat()
                }
            }

            override fun onPageSelected(position: Int) {
                if (isDragging) {
                    val start = startPosition
                    if (position > start) {
                        playerManager.playNext()
                    } else if (position < start) {
                        playerManager.playPrevious()
                    }
                    isDragging = false
                }
            }
        })
        // Below the collapsed position (negative slideOffset), the container shrinks by the part
        // of the sheet above the bottom navigation: with currentViewY at 300 and a 150px bar, its
        // height becomes fragmentContainerHeight minus 150. Above collapsed, the toolbar, the
        // status-bar spacer and the mask grow with the offset; at 0.5 the toolbar is 24dp high and
        // the mask is half opaque.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val currentViewY = bottomSheet.height - bottomSheet.y
                if (slideOffset < 0f) {
                    if (currentViewY > binding.bottomNavigation.height) {
                        val size = currentViewY - binding.bottomNavigation.height
                        val fragmentContainer = binding.fragmentContainer
                        val layoutParams = fragmentContainer.layoutParams
                        layoutParams.height = fragmentContainerHeight - size.toInt()
                        fragmentContainer.layoutParams = layoutParams
                    }
                    binding.llPickerToolbar.visibility = View.GONE
                    binding.vMask.visibility = View.GONE
                } else {
                    val toolbar = binding.llPickerToolbar
                    toolbar.visibility = View.VISIBLE
                    val toolbarParams = toolbar.layoutParams
                    toolbarParams.height = (AppUtils.dpToPixels(48) * slideOffset).toInt()
                    toolbar.layoutParams = toolbarParams
                    val statusBar = binding.vStatusBar
                    statusBar.visibility = View.VISIBLE
                    val statusBarParams = statusBar.layoutParams
                    val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
                    statusBarParams.height = (resources.getDimensionPixelSize(identifier) * slideOffset).toInt()
                    statusBar.layoutParams = statusBarParams
                    binding.vMask.alpha = slideOffset
                    binding.vMask.visibility = View.VISIBLE
                }
            }

            // A height of 0 means match constraints in ConstraintLayout, so hiding the sheet gives
            // the container back its constraint-driven size.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    val fragmentContainer = binding.fragmentContainer
                    val layoutParams = fragmentContainer.layoutParams
                    layoutParams.height = 0
                    fragmentContainer.layoutParams = layoutParams
                }
            }
        })
        // Both measurements are posted rather than run here, so they execute after onCreate
        // returns; the bottom navigation one is queued on that view itself.
        Handler(Looper.getMainLooper()).post(MeasureFragmentContainerRunnable(this))
        binding.rvImage.adapter = imageAdapter
        binding.rvImage.layoutManager = GridLayoutManager(this, 3)
        binding.bottomNavigation.post(BottomNavigationMeasureRunnable(this))
        binding.ivPickerClose.setOnClickListener(PickerCloseClickListener(this))
        binding.tvAlbumName.setOnClickListener(AlbumNameClickListener(this))
        binding.ivAlbumArrow.setOnClickListener(AlbumArrowClickListener(this))
        binding.rvAlbum.adapter = albumAdapter
        binding.rvAlbum.layoutManager = LinearLayoutManager(this)

        // Registered on the application context for the SMS_RETRIEVED action, not exported on
        // Android 13 and later. The instance is kept in smsReceiver so onDestroy unregisters
        // exactly this one.
        val receiver = MySmsReceiver().also { smsReceiver = it }
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext.registerReceiver(
                receiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            applicationContext.registerReceiver(receiver, intentFilter)
        }
        val onPlayerReady: (ExoPlayer) -> Unit = { player ->
            binding.pvTalkingHead.setPlayer(player)
        }
        PlayerController.onPlayerReady = onPlayerReady
        PlayerController.player?.let { onPlayerReady(it) }
        // The pivot at the top-left keeps that corner fixed when the talking head is scaled. Alpha
        // starts at 0, and updateMiniPlayer fades it in only for Stories with video.
        val talkingHead = binding.talkingHeadContainer
        talkingHead.pivotX = 0f
        talkingHead.pivotY = 0f
        talkingHead.alpha = 0f
        // Only NotificationBadge states are handled. Visible gets or creates the badge and sets
        // its offsets, and hidden removes it; any other state is ignored here.
        collectLatestOnStarted(viewModel.uiState) { state ->
            if (state is HomeViewModel.UiState.NotificationBadge) {
                if (state.visible) {
                    val badge = binding.bottomNavigation.getOrCreateBadge(R.id.navigationNotification)
                    // The badge is offset 27dp in both directions; its size comes from the badge
                    // style.
                    val badgeOffset = AppUtils.dpToPixels(27)
                    badge.horizontalOffset = badgeOffset
                    badge.verticalOffset = badgeOffset
                } else {
                    binding.bottomNavigation.removeBadge(R.id.navigationNotification)
                }
            }
        }
        // Back goes through these cases in order: an open picker sheet is hidden, else the
        // add-friend panel closes, else the current tab pops one child entry. The activity
        // finishes only when that tab's child stack is empty. With no current tab, or no parent
        // fragment for it, back does nothing.
        val onBack: () -> Unit = {
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            } else if (binding.clAddFriend.visibility == View.VISIBLE) {
                hideAddFriend()
            } else {
                val page = currentPage
                if (page != null) {
                    val wrappedFragment =
                        supportFragmentManager.findFragmentByTag(fragmentTag(page)) as? MainHomeFragment
                    if (wrappedFragment != null) {
                        if (wrappedFragment.childFragmentManager.backStackEntryCount == 0) {
                            finish()
                        } else {
                            wrappedFragment.childFragmentManager.popBackStack()
                        }
                    }
                }
            }
        }
        // Any handler already held in backPressHandler is removed before the new one is stored and
        // added, so only one of these callbacks stays registered.
        backPressHandler?.remove()
        val callback = BackPressHandler(onBack, this)
        backPressHandler = callback
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * presenter.view is cleared first, so later presenter callbacks no longer reach this activity.
     * The teardown then runs in order: callbacks cleared, transport stopped, media player stopped
     * and released, instance cleared, browser disconnected, then the DESTROY event. The SMS
     * receiver is unregistered only when one is held.
     */
    override fun onDestroy() {
        presenter.view = null
        val playerManager = this.playerManager
        playerManager.unregisterControllerCallback()
        val controls = playerManager.transportControls()
        // Player teardown happens only when controls exist. Clearing PlayerController.instance means
        // the next getInstance builds a fresh manager.
        if (controls != null) {
            playerManager.clearCallbacks()
            controls.stop()
            playerManager.mediaPlayer()?.stop()
            playerManager.mediaPlayer()?.release()
            playerManager.isBound = false
            PlayerController.instance = null
            playerManager.mediaBrowser.disconnect()
            PlayerController.onLifecycleEvent(PlayerController.Companion.LifecycleEvent.DESTROY)
        }
        smsReceiver?.let { applicationContext.unregisterReceiver(it) }
        smsReceiver = null
        viewModel.isActive = false
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to the running activity go through the same handling as the launch
        // intent.
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        binding.scanner.pause()
    }

    /**
     * Refreshes the view model on every resume and resyncs the play/pause icon from the player,
     * since playback may have changed while paused.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        binding.ivPlayPause.setImageResource(
            if (playerManager.isPlaying()) R.drawable.mini_player_action_pause else R.drawable.mini_player_action_play
        )
    }

    /**
     * Saved only when a tab is current; onCreate reads it back before looking at the intent extra.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val page = currentPage
        if (page != null) {
            outState.putSerializable("EXTRA_PAGE_ID", page)
        }
    }

    /**
     * Scaling compounds, because each event multiplies the current scale: factors of 1.1 and then
     * 1.1 on a scale of 1 give 1.21. Nothing happens while fullScreenView is null.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val view = fullScreenView
        if (view != null) {
            view.scaleX = detector.scaleFactor * view.scaleX
            view.scaleY = detector.scaleFactor * view.scaleY
        }
        return true
    }

    /**
     * distanceX and distanceY are the previous position minus the new one, so subtracting them
     * moves the overlay with the finger. A 20px drag to the right reports distanceX -20 and adds
     * 20 to translationX. A null first event is ignored.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (e1 == null) {
            return true
        }
        val view = fullScreenView
        if (view != null) {
            view.translationX = view.translationX - distanceX
            view.translationY = view.translationY - distanceY
        }
        return true
    }

    /**
     * Without multi-select the tap is the result: onImagePicked gets the Uri and the sheet hides.
     * With a limit of 1 the tap toggles this image and clears any other selection. With a larger
     * limit a tap selects only while fewer than the limit are selected: at a limit of 3 with three
     * selected, tapping a fourth leaves it unselected. The selected-image button shows whenever
     * anything is selected.
     */
    override fun onImageClick(image: ImageData) {
        if (isMultiSelect) {
            if (maxSelectCount == 1) {
                image.isSelected = !image.isSelected
                imageAdapter.notifyItemChanged(imageAdapter.currentList.indexOf(image))
                // Only one image may stay selected.
                val previous = imageAdapter.currentList.firstOrNull { it.isSelected && it != image }
                if (previous != null) {
                    previous.isSelected = false
                    imageAdapter.notifyItemChanged(imageAdapter.currentList.indexOf(previous))
                }
            } else {
                val selectedCount = imageAdapter.currentList.count { it.isSelected }
                if (selectedCount >= maxSelectCount) {
                    image.isSelected = false
                } else {
                    image.isSelected = !image.isSelected
                }
                imageAdapter.notifyItemChanged(imageAdapter.currentList.indexOf(image))
            }
        } else {
            onImagePicked?.invoke(image.uri)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.tvSelectedImage.visibility =
            if (imageAdapter.currentList.any { it.isSelected }) View.VISIBLE else View.GONE
        binding.tvSelectedImage.setOnClickListener(SelectedImageClickListener(this))
    }

    override fun onItemBound(listener: MediaSourceListener) {
        if (playerStateListeners.contains(listener)) {
            return
        }
        playerStateListeners.add(listener)
    }

    /**
     * Sets every padding of the content container to 0.
     */
    override fun hide() {
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        resources.getDimensionPixelSize(identifier)
        binding.contentContainer.setPadding(0, 0, 0, 0)
    }

    /**
     * Opens the panel in share mode, with the share group shown and the scan group hidden, and
     * fills in the names and a 200dp QR bitmap of qrCodeString. The scanner is a square as wide as
     * the window, with a 200dp framing rect, and decodes a single result through
     * ScanResultCallback. The camera resumes here only when permission is already granted;
     * otherwise the request is launched and this call does not resume it.
     */
    override fun showAddFriend(userName: String, nickName: String, shareLinkString: String, qrCodeString: String) {
        binding.clAddFriend.visibility = View.VISIBLE
        binding.btnMyCode.setOnClickListener(NoOpClickListener.instance)
        binding.tvNickName.text = nickName
        binding.tvUserName.text = "@$userName"
        binding.scanGroup.visibility = View.GONE
        binding.shareGroup.visibility = View.VISIBLE
        binding.scanner.statusView.text = ""
        binding.scanner.viewFinder.setMaskColor(
            ResourcesCompat.getColor(resources, R.color.zxing_transparent, null)
        )
        binding.clAddFriend.setOnTouchListener(HomeTouchListener(this))
        binding.btnMyCode.background = createButtonBackground()
        binding.btnScan.background = createButtonBackground()
        binding.btnShare.background = createButtonBackground()
        val encoder = BarcodeEncoder()
        val bitmap = QrCodeEncoder.createQrBitmap(
            encoder,
            qrCodeString,
            AppUtils.dpToPixels(200),
            AppUtils.dpToPixels(200),
            ResourcesCompat.getColor(resources, R.color.qrcode, null)
        )
        binding.ivQrCode.setImageBitmap(bitmap)
        binding.scanner.barcodeView.setMarginFraction(0.0)
        binding.scanner.statusView.text = ""
        binding.scanner.setDecoderFactory(QrDecoderFactory())
        val scanner = binding.scanner
        val params = scanner.layoutParams
        params.width = getWindowSize().width
        params.height = getWindowSize().width
        scanner.layoutParams = params
        binding.scanner.barcodeView.framingRectSize = Size(AppUtils.dpToPixels(200), AppUtils.dpToPixels(200))
        binding.btnScan.setOnClickListener(ScanShareClickListener(binding, this, 0))
        binding.btnShare.setOnClickListener(ShareProfileClickListener(this, userName, shareLinkString))
        binding.scanner.decodeSingle(ScanResultCallback(binding, this))
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            binding.scanner.resume()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Same overlay setup as setupPlayer, but for an image: the full-screen ImageView is loaded
     * from the Uri, sized and placed over the source, and the source is hidden. On close,
     * dispatchTouchEvent skips the player steps because the source is not a PlayerView.
     */
    override fun loadImage(imageView: ImageView, uri: Uri, pivot: PointF) {
        binding.pvFullScreen.visibility = View.GONE
        binding.ivFullScreen.visibility = View.VISIBLE
        fullScreenView = binding.ivFullScreen
        fullScreenSourceView = imageView
        isFullScreenShowing = true
        val location = IntArray(2)
        imageView.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val fullScreenImage = binding.ivFullScreen
        loadUriImage(fullScreenImage, uri)
        val params = fullScreenImage.layoutParams
        params.width = imageView.width
        params.height = imageView.height
        fullScreenImage.layoutParams = params
        fullScreenImage.x = x.toFloat()
        fullScreenImage.y = y.toFloat()
        binding.flFullScreen.visibility = View.VISIBLE
        fullScreenView!!.pivotX = pivot.x
        fullScreenView!!.pivotY = pivot.y
        fullScreenSourceView?.visibility = View.INVISIBLE
    }

    /**
     * The talking head follows the swipe only at its normal scale; while it is scaled, the value
     * is only remembered.
     */
    override fun onSwipeProgress(translationY: Float) {
        talkingHeadTranslationY = translationY
        if (binding.talkingHeadContainer.scaleX == 1.0f) {
            binding.talkingHeadContainer.animate()
                .translationY(translationY)
                .setUpdateListener(NoOpAnimatorUpdateListener.INSTANCE)
                .start()
        }
    }

    /**
     * Same one-shot flag pattern as showProgress, keyed on "key_need_to_go_app_language" and
     * calling scrollPageToTop.
     */
    override fun showDialog(page: HomeTab?) {
        if (!PreferenceStore.getBoolean(this, "key_need_to_go_app_language", false)) {
            return
        }
        when (page) {
            HomeTab.FEED -> (supportFragmentManager.findFragmentByTag("FeedParentFragment") as? MainHomeFragment)
                ?.scrollPageToTop(page)
            HomeTab.PROFILE -> (supportFragmentManager.findFragmentByTag("ProfileParentFragment") as? MainHomeFragment)
                ?.scrollPageToTop(page)
            HomeTab.NOTIFICATION -> (supportFragmentManager.findFragmentByTag("NotificationParentFragment") as? MainHomeFragment)
                ?.scrollPageToTop(page)
            HomeTab.SEARCH -> (supportFragmentManager.findFragmentByTag("SearchParentFragment") as? MainHomeFragment)
                ?.scrollPageToTop(page)
            else -> Unit
        }
        PreferenceStore.putBoolean(this, "key_need_to_go_app_language", false)
    }

    /**
     * On first use, with no current tab, it sets currentPage and adds only that tab's parent, or
     * returns when a parent with that tag already exists. After that, a single transaction hides
     * every other added, visible tab and shows, adds or re-adds the requested one.
     * commitAllowingStateLoss lets this run after state is saved, at the cost of the change being
     * lost on restore.
     */
    override fun hideProgress(page: HomeTab) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (currentPage == null) {
            val tag = fragmentTag(page)
            // fragmentTag returns "" for tabs without a parent fragment; such tabs are logged and
            // ignored before currentPage changes.
            if (tag == "") {
                Log.w("HomeActivity", "fragmentTag is empty from page type $page")
                return
            }
            when (page) {
                HomeTab.FEED -> {
                    currentPage = page
                    if (supportFragmentManager.findFragmentByTag(tag) != null) {
                        return
                    }
                    fragmentTransaction.add(
                        R.id.fragmentContainer,
                        MainHomeFragment.newInstance(HomeTab.FEED),
                        "FeedParentFragment"
                    )
                }
                HomeTab.SEARCH -> {
                    currentPage = page
                    if (supportFragmentManager.findFragmentByTag(tag) != null) {
                        return
                    }
                    fragmentTransaction.add(
                        R.id.fragmentContainer,
                        MainHomeFragment.newInstance(HomeTab.SEARCH),
                        "SearchParentFragment"
                    )
                }
                HomeTab.PROFILE -> {
                    currentPage = page
                    if (supportFragmentManager.findFragmentByTag(tag) != null) {
                        return
                    }
                    fragmentTransaction.add(
                        R.id.fragmentContainer,
                        MainHomeFragment.newInstance(HomeTab.PROFILE),
                        "ProfileParentFragment"
                    )
                }
                HomeTab.NOTIFICATION -> {
                    currentPage = page
                    if (supportFragmentManager.findFragmentByTag(tag) != null) {
                        return
                    }
                    fragmentTransaction.add(
                        R.id.fragmentContainer,
                        MainHomeFragment.newInstance(HomeTab.NOTIFICATION),
                        "NotificationParentFragment"
                    )
                }
                else -> Unit
            }
            fragmentTransaction.commitAllowingStateLoss()
            return
        }
        // Tabs are hidden, not removed, so each parent and its child back stack survive tab
        // switches.
        for (pageId in HomeTab.values()) {
            if (pageId != page) {
                val fragment = supportFragmentManager.findFragmentByTag(fragmentTag(pageId))
                if (fragment != null && fragment.isAdded && !fragment.isHidden) {
                    fragmentTransaction.hide(fragment)
                }
            } else {
                val tag = fragmentTag(page)
                val fragment = supportFragmentManager.findFragmentByTag(tag)
                if (fragment == null) {
                    val wrappedFragment: MainHomeFragment? = when (page) {
                        HomeTab.FEED -> MainHomeFragment.newInstance(HomeTab.FEED)
                        HomeTab.SEARCH -> MainHomeFragment.newInstance(HomeTab.SEARCH)
                        HomeTab.PROFILE -> MainHomeFragment.newInstance(HomeTab.PROFILE)
                        HomeTab.NOTIFICATION -> MainHomeFragment.newInstance(HomeTab.NOTIFICATION)
                        else -> null
                    }
                    if (wrappedFragment != null) {
                        fragmentTransaction.add(R.id.fragmentContainer, wrappedFragment, tag)
                    }
                } else if (fragment.isAdded) {
                    if (fragment.isHidden) {
                        fragmentTransaction.show(fragment)
                    }
                } else {
                    fragmentTransaction.add(R.id.fragmentContainer, fragment, tag)
                }
            }
        }
        currentPage = page
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onSwipeEnd() {
        binding.ivAvatar.post(MiniPlayerHintRunnable(this))
    }

    /**
     * The tag each tab's parent is stored under in supportFragmentManager. Several methods spell
     * these strings out directly instead of calling this, so renaming one means changing every
     * copy.
     */
    fun fragmentTag(page: HomeTab): String {
        return when (page) {
            HomeTab.FEED -> "FeedParentFragment"
            HomeTab.SEARCH -> "SearchParentFragment"
            HomeTab.PROFILE -> "ProfileParentFragment"
            HomeTab.NOTIFICATION -> "NotificationParentFragment"
            else -> ""
        }
    }

    override fun setBottomNavigationHeight(height: Int) {
        navBarHeight = height
    }

    /**
     * Opens the player page through playerPageNavigator. The block passed in rebinds the
     * talking-head view to the current player, as onDismiss does.
     */
    override fun onStoryClicked(id: Long) {
        playerPageNavigator.launch(supportFragmentManager) {
            val onPlayerReady: (ExoPlayer) -> Unit = { player ->
                binding.pvTalkingHead.setPlayer(player)
            }
            PlayerController.onPlayerReady = onPlayerReady
            PlayerController.player?.let { onPlayerReady(it) }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The remaining gesture callbacks only return fixed values or do nothing; onScale and onScroll
     * are the ones that move the full-screen view.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    override fun setStoryPlaybackEnabled(enabled: Boolean) {
        playbackEnabled = enabled
    }

    /**
     * runOnUiThread posts to the UI thread, or runs at once when already on it, so callers such as
     * presenter callbacks can call this from any thread. The runnable carries the action, the
     * params and both flags.
     */
    override fun navigate(action: String, params: Map<String, String>, fromDeepLink: Boolean, addToBackStack: Boolean) {
        runOnUiThread(NotifyActionRunnable(params, fromDeepLink, action, this, addToBackStack))
    }

    override fun getBottomNavigationHeight(): Int {
        return navBarHeight
    }

    companion object
}
