/*
 * A full-screen player dialog that mirrors the shared PlayerController's audio LiveData into its
 * views and sends taps and seek-bar drags back to that controller. Each currentAudio emission that
 * is a Story refills covers, titles, badges and buttons, and relaunches the view model's story
 * request; lastAudio emissions move the seek bar unless the user is dragging it. Page state and
 * one-off events come from PlayerPageViewModel through collectLatestOnStarted. The fragment is
 * also its own gesture listener, sliding the root view down on scroll and recording fling
 * velocity. onDestroyView clears the static player callback and detaches the surface before the
 * view goes away.
 */
package player.page

import app.analytics.getClient
import app.analytics.trackEvent
import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.viewModelScope
import app.ui.dialog.BindingDialogFragment
import com.google.android.exoplayer2.ExoPlayer
import app.ui.SwipeCallbacks
import host.SystemUiStyle as UiMode
import databinding.PlayerPageBinding
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.ui.util.setTintColor
import app.ui.util.showMessageResource
import kotlinx.coroutines.launch
import app.model2.BadgeType
import app.model2.Story
import app.navigation2.ClipStarter
import app.navigation2.DetailNavigator
import app.navigation2.ItemNavigator
import app.navigation2.ListNavigator
import app.navigation2.ResultNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.playerpage.state.PlayerAction
import app.playerpage.state.PlayerState as PlayerPageState
import app.playerpage.state.PlayerPageViewModel
import app.playerpage.state.getStory
import app.player.PlayerState
import app.utils.PreferenceStore
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController
import app.analytics2.AnalyticsHelpers.formatDuration

class PlayerPageDialogFragment :
  BindingDialogFragment<PlayerPageBinding>(
    PlayerPageBinding::inflate
  ),
  GestureDetector.OnGestureListener {

  companion object {}

  /**
   * Internal properties get a mangled JVM getter name, so this annotation fixes it to getViewModel
   * for callers outside Kotlin.
   */
  @get:JvmName("getViewModel")
  internal val viewModel by viewModel<PlayerPageViewModel>()
  private val mediaService: ClipStarter by inject()
  private val sessionStore: ListNavigator by inject()
  private val userPageRouter: ItemNavigator by inject()
  private val configStore: ListNavigator by inject()
  private val downloadManager: DetailNavigator by inject()

  /**
   * Null when the context is not a ResultNavigator; openUserPage then falls back to this fragment
   * and its parentFragmentManager. The lazy reads requireContext on first use, so it must not be
   * touched before attachment.
   */
  private val hostCallback: ResultNavigator? by lazy { requireContext() as? ResultNavigator }

  val player by lazy {
    PlayerController.getInstance(null)
  }
  /**
   * True between onStartTrackingTouch and onStopTrackingTouch; the lastAudio observer skips
   * seek-bar updates meanwhile so playback does not pull the thumb away from the finger.
   */
  private var isSeeking = false
  /**
   * While true, ivGoldenCheck stays GONE whatever the badge; ivTalkingHeadGoldenV ignores this
   * flag.
   */
  private var goldenCheckHidden = true
  val gestureDetector by lazy { GestureDetectorCompat(requireContext(), this) }
  /**
   * Holds the last loop-mode toast so resetToast can cancel it before a new toast or a play/pause.
   */
  private var toast: Toast? = null
  /**
   * Group visibility is recomputed only when the story id changes: ids 42 then 42 again (e.g.
   * after play/pause) skip the toggle, 42 then 43 redo it. Starting at 0 means the first story
   * with a nonzero id always sets the groups.
   */
  private var lastEpisodeId: Long = 0
  /**
   * Last vertical velocity passed to onFling; kept public so other code can read it.
   */
  var flingVelocityY = 0f
  var onDismissCallback: (() -> Unit)? = null

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // 设置系统状态栏样式 (light or dark)
    dialog?.window?.decorView?.let { decorView ->
      val uiMode = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_NO -> UiMode.Light
        AppCompatDelegate.MODE_NIGHT_YES -> UiMode.Dark
        else -> {
          val uiModeManager = context?.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
          if (uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES) UiMode.Dark else UiMode.Light
        }
      }
      decorView.systemUiVisibility = uiMode.flags
    }

    // 按状态栏高度调整 toolbar 顶部间距
    (binding.toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
      // Pushes the toolbar down by the status bar height.
      topMargin = getStatusBarHeight()
    }

    // Loading and any non-Success state leave the views alone; Success sets the emoji and wires
    // both it and tvGotoStory to the story detail page.
    collectLatestOnStarted(viewModel.state) { state ->
      if (state == PlayerPageState.Loading) return@collectLatestOnStarted

      if (state is PlayerPageState.Success) {
        state.model.run {
          binding.ivEmoji.setImageResource(emoji.iconRes)
          binding.ivEmoji.setOnClickListener { openStoryDetailPage() }
          binding.tvGotoStory.setOnClickListener { openStoryDetailPage() }
        }
      }
    }

    // Events not listed in the branches are ignored. GotoLogin calls start on the injected
    // ClipStarter and then finishes the host activity.
    collectLatestOnStarted(viewModel.events) { action ->
      when (action) {
        PlayerAction.GotoLogin -> {
          mediaService.start()
          requireActivity().finish()
        }
        PlayerAction.NetworkError -> {
          showMessageResource(R.string.error_no_network)
        }
        PlayerAction.UnknownError -> {
          showMessageResource(R.string.error_unknown)
        }
        PlayerAction.BlockUser -> {
          player.stop()
        }
        else -> {}
      }
    }

    // Non-Story sources are skipped. The seek bar's max and progress use the same units as the
    // duration text, since both come from the story's duration and position.
    player.lastAudio.observe(viewLifecycleOwner) { mediaSource ->
      val story = mediaSource as? Story ?: return@observe
      if (!isSeeking) {
        binding.seekBar.max = story.duration.toInt()
        binding.seekBar.progress = story.position.toInt()
      }
      binding.tvDuration.text = formatDuration(story.duration)
      binding.tvTitle.text = story.title
      binding.tvAuthor.text = story.nickName
    }

    // The previous button is disabled and tinted gray when there is no previous item; a null tint
    // restores the default look.
    PlayerState.positionLiveData.observe(this) { position ->
      binding.ivPrevious.isEnabled = position.previous != null

      if (position.previous == null) {
        binding.ivPrevious.setTintColor(R.color.gray30)
      } else {
        binding.ivPrevious.setTintColor(null)
      }
    }

    player.currentAudio.observe(viewLifecycleOwner) { mediaSource ->
      val story = mediaSource as? Story ?: return@observe

      // A zero duration clears both time labels and resets the bar, since there is nothing to show
      // a position against.
      if (story.duration == 0L) {
        binding.tvDuration.text = ""
        binding.tvPosition.text = ""
        binding.seekBar.progress = 0
      }

      binding.ivPlay.setImageResource(
        if (mediaSource!!.isPlaying) { R.drawable.ic_player_pause_10 } else {
          R.drawable.ic_player_play_10
        }
      )

      if (story.cover.isNullOrBlank()) {
        binding.ivCover.loadResourceImage(R.drawable.bg_channel_default)
        binding.ivTalkHeadCover.loadResourceImage(R.drawable.bg_channel_default)
      } else {
        binding.ivCover.loadUrlWithPlaceholders(story.cover)
        binding.ivTalkHeadCover.loadUrlWithPlaceholders(story.cover)
      }

      if (story.avatarUrl.isNullOrBlank()) {
        binding.ivAvatar.loadResourceImage(R.drawable.ic_placeholder_avatar)
        binding.ivTalkingHeadAvatar.loadResourceImage(R.drawable.ic_placeholder_avatar)
      } else {
        binding.ivAvatar.loadUrlWithPlaceholders(story.avatarUrl)
        binding.ivTalkingHeadAvatar.loadUrlWithPlaceholders(story.avatarUrl)
      }

      binding.tvTitle.text = story.title
      binding.tvTalkingHeadTitle.text = story.title

      binding.tvAuthor.text = story.nickName
      binding.tvTalkingHeadAuthor.text = story.nickName

      binding.ivGoldenCheck.visibility = if (story.badge == BadgeType.Golden && !goldenCheckHidden) {
        View.VISIBLE
      } else {
        View.GONE
      }

      binding.ivTalkingHeadGoldenV.visibility = if (story.badge == BadgeType.Golden) {
        View.VISIBLE
      } else {
        View.GONE
      }

      // Replace any pending story request with one for the current story
      val pageViewModel = viewModel
      val storyId = story.storyId
      // Cancelling first keeps only the latest story request running; the job lives in
      // viewModelScope, so it outlives this view.
      pageViewModel.storyJob?.cancel()
      pageViewModel.storyJob = pageViewModel.viewModelScope.launch {
        getStory(pageViewModel, storyId)
      }

      if (lastEpisodeId != story.storyId) {
        binding.normalGroup.visibility = if (!story.hasVideo) View.VISIBLE else View.GONE
        binding.talkingHeadGroup.visibility = if (!story.hasVideo) View.GONE else View.VISIBLE
        lastEpisodeId = story.storyId
      }
    }

    binding.seekBar.setOnSeekBarChangeListener(
      object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
          seekBar: SeekBar?,
          progress: Int,
          fromUser: Boolean
        ) {
          // Only a playback-driven jump to the max (end of track) resets to 0; a user dragging to
          // the end keeps the thumb there.
          if (!fromUser && seekBar != null && progress == seekBar.max) {
            seekBar.progress = 0
          }
          // Runs for user drags too, so the label previews the target time before the seek is
          // sent.
          binding.tvPosition.text = seekBar?.let { formatDuration(it.progress.toLong()) }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
          isSeeking = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
          // A null transportControls means no seek happens, but isSeeking is still cleared.
          val progress = seekBar?.progress ?: 0
          player.transportControls()?.seekTo(progress.toLong())
          isSeeking = false
        }
      }
    )

    binding.ivPrevious.setOnClickListener {
      player.playPrevious()
    }

    binding.ivNext.setOnClickListener {
      player.playNext()
    }

    binding.ivPlay.setOnClickListener {
      onPlayButtonClick()
    }

    binding.tvSpeed.setOnClickListener {
      // The listener writes the chosen speed to tvSpeed; the initial label below comes from the
      // stored preference.
      player.cycleSpeed(SpeedChangeListener(this))
    }
    binding.tvSpeed.text = "${PreferenceStore.getPlayerSpeed()}x"

    binding.iconBack.setOnClickListener {
      dismiss()
    }

    binding.iconOption.setOnClickListener {
      openOptionDialog()
    }

    binding.ivPlayMode.setOnClickListener {
      player.enabledContinue(LoopModeListener(this))
    }

    // A missing preference counts as true, so the loop button starts blue.
    if (PreferenceStore.getBoolean(null, "player_continue_play", true)) {
      binding.ivPlayMode.setTintColor(R.color.blue90)
    } else {
      binding.ivPlayMode.setTintColor(R.color.gray30)
    }

    binding.tvAuthor.setOnClickListener {
      openUserPage()
    }

    binding.ivAvatar.setOnClickListener {
      openUserPage()
    }

    val onPlayerReady: (ExoPlayer) -> Unit = {
      binding.surface.setPlayer(it)
    }
    // Stored statically so a player created later still reaches this surface; an existing player
    // is attached at once below.
    PlayerController.onPlayerReady = onPlayerReady
    PlayerController.player?.let {
      onPlayerReady(it)
    }

    // Touches on the whole window are routed through DragTouchListener.
    dialog?.window?.decorView?.setOnTouchListener(DragTouchListener(this))
  }

  override fun onDestroyView() {
    val surfaceView = binding.surface
    // Clearing the static callback stops the controller from reaching this view after it is
    // destroyed.
    PlayerController.onPlayerReady = null
    // The shared player is detached from the view and set to null before super.onDestroyView(),
    // so a later pass finds nothing to detach.
    surfaceView.player?.let {
      surfaceView.player = null
    }
    super.onDestroyView()
  }

  private fun onPlayButtonClick() {
    // The callback receives whether playback is now running; it cancels any loop-mode toast before
    // swapping the icon.
    player.playOrPause {
      resetToast()
      if (it) {
        binding.ivPlay.setImageResource(R.drawable.ic_player_pause_10)
      } else {
        binding.ivPlay.setImageResource(R.drawable.ic_player_play_10)
      }
    }
  }

  private fun openStoryDetailPage() {
    // With no current story nothing happens and the dialog stays open; otherwise it is dismissed
    // before navigating.
    viewModel.getCurrentStory()?.run {
      dismiss()
      sessionStore.showList(requireActivity().supportFragmentManager, this@PlayerPageDialogFragment, storyId)
    }
  }

  fun openUserPage() {
    viewModel.getCurrentStory()?.run {
      dismiss()
      getClient().trackEvent(
        "open_userpage",
        mutableMapOf<String, Any>(
          "from" to "player",
          "user_id" to authorId
        )
      )

      // Navigation goes through the host's current fragment when the context provides one, else
      // through this fragment.
      userPageRouter.moveTo(
        hostCallback?.currentFragment?.parentFragmentManager ?: parentFragmentManager,
        hostCallback?.currentFragment ?: this@PlayerPageDialogFragment,
        authorId
      )
    }
  }

  private fun openOptionDialog() {
    viewModel.getCurrentStory()?.run {
      // An existing dialog under the same tag is reused, and isAdded stops it from being shown
      // twice. A missing arguments bundle or source key gives 0.
      var fragment = parentFragmentManager.findFragmentByTag(MediaOptionDialogFragment.TAG) as? MediaOptionDialogFragment

      if (fragment == null) {
        val source = arguments?.getInt("source") ?: 0
        fragment = MediaOptionDialogFragment.newInstance(story = this, source = source)
      }

      if (!fragment.isAdded) {
        fragment.show(parentFragmentManager, MediaOptionDialogFragment.TAG)
      }
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Runs after the dialog's own dismissal handling; the SwipeCallbacks context is notified last.
    onDismissCallback?.invoke()
    (context as? SwipeCallbacks)?.onDismiss()
  }

  /**
   * Returning true here is needed, or GestureDetector drops the rest of the gesture and onScroll
   * and onFling never fire.
   */
  override fun onDown(e: MotionEvent): Boolean {
    return true
  }

  override fun onShowPress(e: MotionEvent) { }

  override fun onSingleTapUp(e: MotionEvent): Boolean {
    return false
  }

  override fun onScroll(
    e1: MotionEvent?,
    e2: MotionEvent,
    distanceX: Float,
    distanceY: Float
  ): Boolean {
    // distanceY is positive when the finger moves up, so the root only slides down and clamps at
    // 0: translationY 30 with distanceY 50 gives -20, clamped to 0; with distanceY -40 it becomes
    // 70.
    if (binding.root.translationY - distanceY <= 0f) {
      binding.root.translationY = 0f
    } else {
      binding.root.translationY = binding.root.translationY - distanceY
    }
    return true
  }

  override fun onLongPress(e: MotionEvent) { }

  override fun onFling(
    e1: MotionEvent?,
    e2: MotionEvent,
    velocityX: Float,
    velocityY: Float
    ): Boolean {
    flingVelocityY = velocityY
    // Returning false leaves the fling unconsumed; only the velocity is kept.
    return false
    }

  private fun resetToast() {
    toast?.cancel()
  }

  class SpeedChangeListener(private val fragment: PlayerPageDialogFragment) : (Float) -> Unit {
    override fun invoke(selectedOption: Float) {
      // Writes the chosen speed with an x suffix, e.g. 1.5 shows as "1.5x".
      fragment.binding.tvSpeed.text = "$selectedOption" + "x"
    }
  }

  class LoopModeListener(private val fragment: PlayerPageDialogFragment) : (Boolean) -> Unit {
    override fun invoke(isContinue: Boolean) {
      // Cancels the previous toast first so rapid toggles do not queue messages; the new toast is
      // stored for the next cancel.
      fragment.resetToast()
      if (isContinue) {
        fragment.binding.ivPlayMode.setTintColor(R.color.blue90)
        fragment.toast = Toast.makeText(fragment.requireContext(), R.string.main_player_loop_mode_enabled, Toast.LENGTH_SHORT).apply {
          show()
        }
      } else {
        fragment.binding.ivPlayMode.setTintColor(R.color.gray30)
        fragment.toast = Toast.makeText(fragment.requireContext(), R.string.main_player_loop_mode_disabled, Toast.LENGTH_SHORT).apply {
          show()
        }
      }
    }
  }
}
