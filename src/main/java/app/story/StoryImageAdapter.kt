/*
 * Shows a story's media items one per row, each either a looping video or a still image, always
 * over a blurred copy of the same uri. onCreateViewHolder builds a StoryImageBinding with a nested
 * StoryPlayerBinding. onBindViewHolder fills it, creating and preparing a player for video items
 * through StoryCommands.createMediaSource. The attach callback then starts playback, and the
 * detach callback rewinds and pauses it. Mute follows the "key_is_story_mute" preference, which
 * defaults to muted. The holder fields controller, context, player, soundIcon and fullscreenIcon
 * are set during binding and read again by the window callbacks.
 */
package app.story

import android.view.LayoutInflater
import android.graphics.PointF
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.StoryImageBinding
import app.binding.StoryPlayerBinding
import app.chat.viewholder.MultiActionClickListener
import app.capture.ViewClickListenerF
import app.story2.MediaLiveData
import app.story2.StoryCommands
import app.ui.listeners.FullscreenClickListener
import app.ui.listeners.PlayControlClickListener
import app.ui.util.ImageScaleType
import app.ui.util.isVideo
import app.ui.util.loadUriImage
import androidx.core.content.res.ResourcesCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import androidx.viewbinding.ViewBindings
import app.utils.PreferenceStore
import com.google.android.exoplayer2.ui.PlayerView
import kotlin.jvm.internal.Ref
import tw.welvivel.miin.R

class StoryImageAdapter(
    val itemClick: StoryCommands
) : ListAdapter<MediaLiveData, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * This runs when a row comes into view, and it skips any holder never bound, since only
     * onBindViewHolder sets controller. The view stored as soundIcon (playerControl) is hidden,
     * and the one stored as fullscreenIcon (playerSound) gets the mute icon. The player returned
     * by createMediaSource for that uri then gets volume 0 when muted or 1 otherwise, and starts
     * playing.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is PlayerViewHolder && holder.controller != null) {
            holder.soundIcon?.visibility = View.GONE
            val isMute = PreferenceStore.instance.getBoolean(holder.context, "key_is_story_mute", true)
            holder.fullscreenIcon?.setImageResource(if (isMute) R.drawable.sound_off else R.drawable.sound_on)
            val vm = holder.itemClick.createMediaSource(holder.controller!!.uri)
            vm.volume = if (isMute) 0f else 1f
            vm.playWhenReady = true
        }
    }

    /**
     * When a row leaves the window, the player for its uri is rewound to 0 and paused, so the
     * video starts from the beginning when the row returns.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is PlayerViewHolder && holder.controller != null) {
            val vm = holder.itemClick.createMediaSource(holder.controller!!.uri)
            vm.seekTo(0)
            vm.playWhenReady = false
        }
    }

    /**
     * viewType is ignored: every row inflates item_story_image and becomes a PlayerViewHolder, and
     * onBindViewHolder relies on that.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_story_image, parent, false)
        // id of the first required child view that could not be found
        var missingId = R.id.image
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
        if (image != null) {
            missingId = R.id.imageBlur
            val imageBlur = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageBlur)
            if (imageBlur != null) {
                missingId = R.id.includeView
                val includeView = ViewBindings.findChildViewById<View>(view, R.id.includeView)
                if (includeView != null) {
                    // Player children are looked up inside includeView with their own
                    // missingPlayerId, so the error names the first absent player view.
                    var missingPlayerId = R.id.playerControl
                    val playerControl =
                        ViewBindings.findChildViewById<AppCompatImageView>(includeView, R.id.playerControl)
                    if (playerControl != null) {
                        missingPlayerId = R.id.playerFullscreen
                        val playerFullscreen =
                            ViewBindings.findChildViewById<AppCompatImageView>(includeView, R.id.playerFullscreen)
                        if (playerFullscreen != null) {
                            missingPlayerId = R.id.playerSound
                            val playerSound =
                                ViewBindings.findChildViewById<AppCompatImageView>(includeView, R.id.playerSound)
                            if (playerSound != null) {
                                missingPlayerId = R.id.playerView
                                val playerView = ViewBindings.findChildViewById<PlayerView>(includeView, R.id.playerView)
                                if (playerView != null) {
                                    // includeView must be a ConstraintLayout, or this cast throws.
                                    val playerBinding = StoryPlayerBinding(
                                        includeView as ConstraintLayout,
                                        playerControl,
                                        playerFullscreen,
                                        playerSound,
                                        playerView
                                    )
                                    // tvCaption is looked up only after the player binding is
                                    // complete, so a layout missing both a player child and
                                    // tvCaption reports the player child.
                                    val tvCaption = ViewBindings.findChildViewById<TextView>(view, R.id.tvCaption)
                                    if (tvCaption != null) {
                                        val binding = StoryImageBinding(
                                            view as ConstraintLayout,
                                            image,
                                            imageBlur,
                                            playerBinding,
                                            tvCaption
                                        )
                                        return PlayerViewHolder(binding, itemClick)
                                    }
                                    // This lookup did not set missingId beforehand, so it is set
                                    // here just before the throw.
                                    missingId = R.id.tvCaption
                                    throw NullPointerException(
                                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                    )
                                }
                            }
                        }
                    }
                    // This throw is reached when any player child is missing, and the name is
                    // resolved from includeView; for example, it shows R.id.playerSound when only
                    // that view is absent.
                    throw NullPointerException(
                        "Missing required view with ID: " + includeView.resources.getResourceName(missingPlayerId)
                    )
                }
            }
        }
        // This throw is reached when image, imageBlur or includeView is missing, and it names
        // whichever failed first.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder returns nothing but PlayerViewHolder, so this check always passes for
        // holders from this adapter.
        if (holder is PlayerViewHolder) {
            val item = getItem(position)
            // A null item leaves the holder exactly as the previous bind set it.
            if (item == null) return
            holder.run {
                itemClick.setSortOrder(holder)
                controller = item
                context = binding.root.context
                val pv = binding.includeView.playerView
                // Mind the pairing: soundIcon holds playerControl and fullscreenIcon holds
                // playerSound, and onViewAttachedToWindow works on these fields rather than on the
                // binding names.
                soundIcon = binding.includeView.playerControl
                fullscreenIcon = binding.includeView.playerSound
                val uri = item.uri
                // isVideo decides the layout: a video shows includeView and hides image, while a
                // still image does the reverse.
                val isVideo = isVideo(uri, binding.root.context)
                binding.root.findViewById<View>(R.id.includeView)!!.run {
                    visibility = if (isVideo) View.VISIBLE else View.GONE
                }
                binding.image.run {
                    visibility = if (isVideo) View.GONE else View.VISIBLE
                }
                // A non-null caption is colored gray30, made clickable, and shown fully underlined
                // as the story_image_source string formatted with the caption.
                controller?.caption?.let { credit ->
                    binding.tvCaption.run {
                        setTextColor(
                            ResourcesCompat.getColor(
                                itemView.resources,
                                R.color.gray30,
                                null
                            )
                        )
                        setOnClickListener(ViewClickListenerF(holder, 4))
                        val source = binding.tvCaption.context.getString(R.string.story_image_source, credit)
                        val ub = SpannableString(source)
                        ub.setSpan(UnderlineSpan(), 0, source.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        text = ub
                    }
                }
                // Visibility is decided separately: a null or blank caption hides the view. For
                // example, a caption of "  " still gets text set above but stays GONE.
                binding.tvCaption.visibility =
                    if (controller?.caption?.isNullOrBlank() == false) View.VISIBLE else View.GONE
                if (isVideo) {
                    binding.includeView.run {
                        val isMute =
                            PreferenceStore.instance.getBoolean(binding.root.context, "key_is_story_mute", true)
                        playerSound.setImageResource(if (isMute) R.drawable.sound_off else R.drawable.sound_on)
                    }
                    // The player starts silent and only prepared, not playing;
                    // onViewAttachedToWindow later applies the mute preference and sets
                    // playWhenReady.
                    player = itemClick.createMediaSource(uri)
                    player?.volume = 0f
                    // ExoPlayer repeat mode 1 repeats the current item, so the video loops.
                    player?.repeatMode = 1
                    pv.player = player
                    val mediaItem = MediaItem.fromUri(uri)
                    // The source is built from the same item uri and has to be set before
                    // prepare() is called below.
                    player?.setMediaSource(DefaultMediaSourceFactory(binding.root.context).createMediaSource(mediaItem))
                    player?.addListener(PlayerStateListener(binding))
                    player?.prepare()
                    binding.includeView.playerFullscreen.setOnClickListener(FullscreenClickListener(holder, item, 4))
                    binding.includeView.playerSound.setOnClickListener(MultiActionClickListener(binding, holder, 4))
                    binding.includeView.playerControl.setOnClickListener(PlayControlClickListener(holder, binding, 4))
                    // Tapping the row root and tapping the control icon both use a
                    // PlayControlClickListener with the same holder and binding.
                    binding.root.setOnClickListener(PlayControlClickListener(holder, binding, 4))
                } else {
                    // Only stills load into image, fit-center and unblurred; the blurred,
                    // center-cropped backdrop in imageBlur loads for videos and stills alike.
                    loadUriImage(binding.image, uri, ImageScaleType.FIT_CENTER, false)
                }
                loadUriImage(binding.imageBlur, uri, ImageScaleType.CENTER_CROPPED, blurred = true)
                // Fresh Ref holders on each bind give the touch listener a mutable scaling flag
                // and touch-down point that no other bind or row shares.
                val isScaling = Ref.BooleanRef()
                val downPoint = Ref.ObjectRef<PointF>()
                binding.image.setOnTouchListener(
                    ImageTouchListener(
                        isScaling,
                        holder,
                        item,
                        downPoint
                    )
                )
                // Touches on the player view go to a separate listener that receives only the
                // holder and the item.
                pv.setOnTouchListener(PlayerTouchListener(holder, item))
            }
        }
    }

    /**
     * Both checks use equals, so an item whose data changes counts as a different item and is
     * removed and re-inserted rather than updated in place.
     */
    class StoryImageDiffCallback : DiffUtil.ItemCallback<MediaLiveData>() {

        override fun areItemsTheSame(oldItem: MediaLiveData, newItem: MediaLiveData) = oldItem == newItem

        override fun areContentsTheSame(oldItem: MediaLiveData, newItem: MediaLiveData) = oldItem == newItem
    }

    companion object {
        val diffCallback = StoryImageDiffCallback()
    }
}
