/*
 * Shows a single image or video from a URL in a full-screen dialog. The URL and arguments are read
 * in onViewCreated, which chooses one of two paths. For a video it builds an ExoPlayer, sizes the
 * player view from the video's first frame, and wires the play, mute, seek and share controls. For
 * anything else it loads the URL into a cover image. Pinch and drag gestures scale and move
 * whichever view is showing, but only while gesturesEnabled is true. On dismiss it publishes the
 * URL and playback position as a fragment result, then releases the player.
 */
package player.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.updateLayoutParams

import app.analytics2.AnalyticsHelpers
import app.media2.ActionClickListener2
import app.media2.DismissClickListener
import app.model2.Quote
import app.navigation2.AppNavigatorHolder
import app.navigation2.SettingsNavigator
import app.ui.Controls
import app.ui.MediaLoader
import app.ui.dialog.BaseDialogFragment
import app.ui.dialog.BindingDialogFragment
import app.ui.util.ImageScaleType
import app.ui.util.getScreenSize
import app.ui.util.getStatusBarHeight
import app.ui.util.isVideo
import app.ui.util.loadUrlWithPlaceholders
import app.utils.PreferenceStore
import util.AppUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import tw.welvivel.common.databinding.DialogFragmentImageViewBinding
import tw.welvivel.miin.R

@SuppressLint("ClickableViewAccessibility")
class ImageViewFragment : BindingDialogFragment<DialogFragmentImageViewBinding>(
  DialogFragmentImageViewBinding::inflate,
), ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener {

  companion object {

    /**
     * The first four keys name arguments written by newInstance; the mute key instead names a
     * PreferenceStore entry, so the mute choice lasts across dialogs.
     */
    private const val KEY_URL = "keyUrl"
    private const val KEY_POSITION = "keyCurrentPosition"
    private const val KEY_QUOTE = "key_quote"
    private const val KEY_DEFAULT_RES_ID = "default_res_id"
    private const val KEY_MUTE = "key_is_story_mute"
    /**
     * Creates the dialog with its arguments.
     */
    fun newInstance(
      quote: Quote? = null,
      url: String?,
      defaultResId: Int = R.drawable.bg_channel_default,
      currentPosition: Long? = null
    ): ImageViewFragment {
      // A null currentPosition is stored as a null value, which Bundle.getLong in onViewCreated
      // reads back as 0.
      return ImageViewFragment().apply {
        arguments = bundleOf(
          KEY_QUOTE to quote,
          KEY_URL to url,
          KEY_DEFAULT_RES_ID to defaultResId,
          KEY_POSITION to currentPosition,
        )
      }
    }

  }

  var callbacks: Controls? = null
  var parentCallbacks: MediaLoader? = null
  lateinit var repository: SettingsNavigator

  @JvmField var url: String? = null
  @JvmField var isVideo = false
  @JvmField var player: SimpleExoPlayer? = null
  @JvmField var gesturesEnabled = false
  /**
   * Starts from the arguments and is reset to 0 when playback ends; the STATE_READY handler uses
   * it to set the slider's value.
   */
  @JvmField var currentPosition: Long? = 0L
  var imageStyle: BaseDialogFragment.Style? = null
  var dismissListener: OnDismissListener? = null

  /**
   * Both detectors are lazy because requireContext() fails before the fragment is attached.
   */
  val scaleDetector by lazy {
    ScaleGestureDetector(requireContext(), this)
  }
  val gestureDetector by lazy {
    GestureDetectorCompat(requireContext(), this)
  }
  @JvmField val handler = Handler(Looper.getMainLooper())

  @JvmField var startX: Float = -1f
  @JvmField var startY: Float = -1f

  interface OnDismissListener {
    fun onDismiss()
  }

  val downloadManager by lazy {
    requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
  }

  /**
   * Keeps the slider, duration label and play icon in step with the player's state.
   */
  private val playerListener = object : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
      // When playback ends, it rewinds and pauses rather than stopping, so the play button can
      // start again from 0 without preparing the player again.
      if (playbackState == Player.STATE_ENDED) {
        currentPosition = 0L
        player?.seekTo(0)
        player?.playWhenReady = false
        binding.playerControl.setImageResource(R.drawable.ic_post_play)
      }
      if (playbackState == Player.STATE_READY) {
        // The slider's range is the media duration in milliseconds, and it is enabled only once
        // the duration is known. For example, a 90 s clip gives valueTo = 90000.
        binding.sbPosition.valueTo = player?.duration?.toFloat() ?: 0F
        binding.sbPosition.value = currentPosition?.toFloat() ?: 0F
        binding.sbPosition.isEnabled = true
        binding.tvDuration.text = buildString {
          append(" / ")
          append(
            player?.run {
              AnalyticsHelpers.formatDuration(duration)
            } ?: "00:00"
          )
        }
        // This runs on every transition into STATE_READY, and each time it schedules
        // ProgressUpdater on the main handler after 100 ms.
        handler.postDelayed(ProgressUpdater(this@ImageViewFragment), 100)
      }
    }

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (binding.backIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
      topMargin += getStatusBarHeight()
    }
    (binding.playerSound.layoutParams as ViewGroup.MarginLayoutParams).apply {
      bottomMargin += getStatusBarHeight()
    }
    (binding.ivShareControl.layoutParams as ViewGroup.MarginLayoutParams).apply {
      topMargin += getStatusBarHeight()
    }
    (binding.ivDownload.layoutParams as ViewGroup.MarginLayoutParams).apply {
      topMargin += getStatusBarHeight()
    }
    binding.backIcon.setOnClickListener(DismissClickListener(this, 1))

    val args = requireArguments()
    // Falls back to an empty string, so url is non-null for the rest of the fragment's life.
    url = args.getString(KEY_URL)
      ?: ""
    val quote: Quote? = args.getParcelable(KEY_QUOTE)
    currentPosition = args.getLong(KEY_POSITION)
    // isVideo decides every branch below, both the visibility of each control and which loading
    // path runs.
    isVideo = url?.toUri()?.let {
      isVideo(it, requireContext())
    } ?: false

    // Callbacks below keep this binding even if the view is recreated.
    val binding = binding
    binding.imageBlur.visibility = if (isVideo) View.VISIBLE else View.GONE
    binding.ivShareControl.visibility = if (isVideo) View.VISIBLE else View.GONE
    binding.playerView.visibility = if (isVideo) View.VISIBLE else View.GONE
    binding.playerSound.visibility = if (isVideo) View.VISIBLE else View.GONE
    binding.coverImage.visibility = if (isVideo.not()) View.VISIBLE else View.GONE
    binding.tvDuration.visibility = if (isVideo) View.VISIBLE else View.GONE
    binding.tvPosition.visibility = if (isVideo) View.VISIBLE else View.GONE
    binding.sbPosition.visibility = if (isVideo) View.VISIBLE else View.GONE


    if (isVideo) {
      // Video may rotate freely; onDismiss locks the activity back to portrait.
      requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER

      binding.imageBlur.loadUrlWithPlaceholders(url ?: "", scaleType = ImageScaleType.CENTER_CROPPED, blurred = true)

      // The bitmap is loaded only to learn the media's dimensions, so the player view's height can
      // be set to match its aspect ratio.
      Glide.with(ImageView(binding.root.context)).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
          val screenSize = getScreenSize()
          binding.playerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // If the screen is proportionally taller than the media, the view gets full width and
            // a proportional height; otherwise it takes the full screen height. For example, on a
            // 1080×2340 screen (ratio 2.17) a 1920×1080 frame (ratio 0.5625) gives a height of
            // 0.5625 × 1080 = 607 px.
            if (screenSize.height.toFloat() / screenSize.width >= resource.height.toFloat() / resource.width) {
              height = (resource.height.toFloat() / resource.width * getScreenSize().width).toInt()
            } else {
              height = getScreenSize().height
            }
          }
        }

      })

      // Muted is the default when no preference has been stored yet.
      val isMute = PreferenceStore.instance.getBoolean(context, KEY_MUTE, true)
      player = SimpleExoPlayer.Builder(requireContext())
        .setTrackSelector(DefaultTrackSelector(requireContext()))
        .build()
        .apply {
          val initialVol = if (isMute) 0f else 1f
          this.volume = initialVol
        }
      binding.playerSound.setImageResource(if (isMute) R.drawable.sound_off else R.drawable.sound_on)

      binding.playerControl.visibility = View.VISIBLE
      binding.playerView.player = player
      player?.setMediaSource(DefaultMediaSourceFactory(binding.root.context).createMediaSource(MediaItem.fromUri(url?.toUri() ?: Uri.EMPTY)))
      player?.addListener(playerListener)
      player?.prepare()
      // The player seeks to the passed-in position before autoplay starts, so a video opened from
      // a feed can resume where it left off.
      player?.seekTo(currentPosition ?: 0)

      binding.sbPosition.addOnChangeListener(SliderChangeListener(this))
      player?.playWhenReady = true
      binding.playerControl.setImageResource(R.drawable.ic_post_pause)
      binding.playerSound.setOnClickListener {
        // Reads the stored state fresh on each tap and writes its inverse. For example, stored
        // true (muted) becomes false, the volume goes to 1 and the icon shows sound_on.
        val mute = PreferenceStore.instance.getBoolean(requireContext(), KEY_MUTE, true)
        PreferenceStore.instance.putBoolean(requireContext(), KEY_MUTE, !mute)
        player?.volume = if (!mute) 0F else 1F
        binding.playerSound.setImageResource(if (!mute) R.drawable.sound_off else R.drawable.sound_on)
      }
      binding.playerControl.setOnClickListener {
        // A playing video is paused. An ended one is rewound to 0 and played. Any other state
        // simply resumes play.
        when {
          (player?.isPlaying ?: false) -> {
            player?.playWhenReady = false
            binding.playerControl.setImageResource(R.drawable.ic_post_play)
          }
          player?.playbackState == Player.STATE_ENDED -> {
            player?.seekTo(0)
            player?.playWhenReady = true
            binding.playerControl.setImageResource(R.drawable.ic_post_pause)
          }
          player?.playbackState == Player.STATE_READY -> {
            player?.run {
              play()
              binding.playerControl.setImageResource(R.drawable.ic_post_pause)
            }
          }
          else -> {
            player?.run {
              play()
              binding.playerControl.setImageResource(R.drawable.ic_post_pause)
            }
          }
        }
      }
      binding.ivShareControl.setOnClickListener(ShareClickListener(quote, this@ImageViewFragment, binding))
    } else {
      binding.coverImage.loadUrlWithPlaceholders(url ?: "", error = 0, scaleType = ImageScaleType.CENTER_INSIDE)
    }
    binding.ivDownload.setOnClickListener(ActionClickListener2(this, 1))
    view.setOnTouchListener(PinchZoomTouchListener(this@ImageViewFragment))
  }

  /**
   * Uses imageStyle when set, else the Image style, and removes the background dim so the activity
   * behind is not darkened.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    style = imageStyle ?: BaseDialogFragment.Style.Image
    return super.onCreateDialog(savedInstanceState).apply {
      window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    repository = AppNavigatorHolder.getInstance().appNavigator.filterNavigator
    // The host activity supplies these callbacks only if it implements Controls or MediaLoader;
    // otherwise they stay null.
    callbacks = (context as? Controls)?.apply {
      getProgress()
    }
    parentCallbacks = context as? MediaLoader
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // In landscape the sound button gets a fixed 21 dp bottom margin and in portrait 42 dp. Either
    // value replaces the status-bar offset added in onViewCreated.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
      binding.playerSound.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        bottomMargin = AppUtils.dpToPixels(21)
      }
    }else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
      binding.playerSound.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        bottomMargin =  AppUtils.dpToPixels(42)
      }
    }
    // The player's current ratio is compared with the screen's. If the view is proportionally
    // taller than the screen, it fills the height and wraps the width; otherwise it fills the
    // width and wraps the height.
    val playerRatio = binding.playerView.height.toFloat() / binding.playerView.width
    val screenSize = getScreenSize()
    if (playerRatio > screenSize.height.toFloat() / screenSize.width){
      binding.playerView.updateLayoutParams {
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
      }
    }else{
      binding.playerView.updateLayoutParams {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
      }
    }
  }

  /**
   * The position is read from the player before release() below, because after release the player
   * can no longer report it. The result goes to listeners of "KeyImageViewResult" on the
   * activity's fragment manager.
   */
  override fun onDismiss(dialog: DialogInterface) {
    (activity as? AppCompatActivity)?.supportFragmentManager?.setFragmentResult("KeyImageViewResult",
      bundleOf(KEY_URL to url, KEY_POSITION to player?.currentPosition)
    )
    player?.release()
    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    dismissListener?.onDismiss()
    super.onDismiss(dialog)
  }

  override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
    return true
  }

  /**
   * scaleFactor is relative to the previous event, so multiplying compounds the zoom. For example,
   * two steps of 1.1 give a scale of 1.21.
   */
  override fun onScale(detector: ScaleGestureDetector): Boolean {
    if (gesturesEnabled) {
      if (isVideo) {
        binding.playerView.scaleX *= detector.scaleFactor
        binding.playerView.scaleY *= detector.scaleFactor
      } else {
        binding.coverImage.scaleX *= detector.scaleFactor
        binding.coverImage.scaleY *= detector.scaleFactor
      }
    }
    return true
  }

  override fun onScaleEnd(detector: ScaleGestureDetector) {
  }

  override fun onDown(e: MotionEvent): Boolean {
    return true
  }

  override fun onShowPress(e: MotionEvent) {}

  override fun onSingleTapUp(e: MotionEvent): Boolean {
    return true
  }

  /**
   * distanceX and distanceY are the previous position minus the current one, so subtracting them
   * moves the view with the finger. An event with no initial down is consumed without moving
   * anything.
   */
  override fun onScroll(
    e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
  ): Boolean {
    if (e1 == null) return true
    if (gesturesEnabled) {
      if (isVideo) {
        binding.playerView.translationX -= distanceX
        binding.playerView.translationY -= distanceY
      } else {
        binding.coverImage.translationX -= distanceX
        binding.coverImage.translationY -= distanceY
      }
    }
    return true
  }

  override fun onLongPress(e: MotionEvent) {
  }

  override fun onFling(
    e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
  ): Boolean {
    return true
  }

  /**
   * The listener is removed before the view is torn down, so later state changes do not touch the
   * binding. The reference is then dropped, while release itself happens in onDismiss.
   */
  override fun onDestroyView() {
    player?.removeListener(playerListener)
    super.onDestroyView()
    player = null
  }

  override fun onPause() {
    // isVideo is recomputed from the URL here rather than read from the field. A video is paused
    // and shows the play icon when the fragment pauses.
    if (url?.toUri()?.let { isVideo(it, requireContext()) } == true){
      player?.playWhenReady = false
      binding.playerControl.setImageResource(R.drawable.ic_post_play)
    }
    super.onPause()
  }

}
