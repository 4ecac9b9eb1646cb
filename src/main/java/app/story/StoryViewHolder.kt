/*
 * Renders one story row in a RecyclerView, showing its media either collapsed in a carousel
 * (StoryImageAdapter) or expanded as a vertical list built by hand in llExpanded. In the expanded
 * list, images are loaded through Glide and sized to the screen width, and videos are played with
 * ExoPlayer players obtained from itemClick. Playback and mute are driven by MediaLiveData
 * observers, whose removal lambdas are collected in observerCleanups and run on every rebuild.
 * model and videoList must be assigned before any binding method runs. The holder also switches
 * the translated text views and reflects audio status updates in its icon and animations.
 */
package app.story

import android.graphics.Bitmap
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.util.isVideo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.capture.ClickHandler
import app.databinding.CensoredItemBinding
import app.databinding.StoryBinding
import app.dto.ImageSource
import app.feed.ActionClickListener2
import app.model2.MediaSource
import app.model2.MediaSourceCallback
import app.model2.Story
import app.story2.ContentModel
import app.story2.LoadCallback
import app.story2.MediaLiveData
import app.story2.PlayerListener
import app.story2.StoryCommands
import app.story2.ToggleState as TranslateState
import app.ui.listeners.ItemClickListener
import app.ui.listeners.MediaToggleClickListener
import app.ui.listeners.MuteToggleClickListener
import app.ui.util.ImageScaleType
import app.ui.util.loadUriImage
import app.utils.PreferenceStore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.PlayerView
import following.SourceClickListener
import tw.welvivel.miin.R
import util.AppUtils

/**
 * The holder implements the callback interfaces itself, so it passes `this` to each click listener
 * it creates and receives their callbacks here.
 */
class StoryViewHolder(
    private val binding: StoryBinding,
    val itemClick: StoryCommands
) : RecyclerView.ViewHolder(binding.root),
    MediaSourceCallback, PlayerListener, LoadCallback, TouchHandler {
    companion object {
        /**
         * Used as the seek position in milliseconds, so a stopped or finished video rewinds to its
         * start.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * lateinit: it must be assigned (updateTranslateViews does so) before bindImageItems,
     * onSourceUpdated or onPlayStateChanged run, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: ContentModel

    /**
     * Read by bindImageItems and onPlayStateChanged, so it must be set first; each entry's
     * isPlaying and isMute are dereferenced with !!, so they must be non-null.
     */
    lateinit var videoList: List<MediaLiveData>

    /**
     * Created on first access, which in the shown code is the collapse branch of
     * onPlayStateChanged, and it shares itemClick with the holder.
     */
    val viewModel: StoryImageAdapter by lazy {
        StoryImageAdapter(
            itemClick
        )
    }

    @JvmField
    var initialized = true

    /**
     * Each lambda detaches one observer that bindImageItems attached. Running them before a
     * rebuild keeps old observers from driving players whose views were already removed.
     */
    private val observerCleanups = mutableListOf<() -> Unit>()

    /**
     * Rebuilds llExpanded from scratch with one view per entry of model.media, in order. Entries
     * that isVideo rejects get a cover with caption and censor overlay, and the others get a
     * player view; onPlayStateChanged calls it with the holder's own binding.
     */
    fun bindImageItems(binding: StoryBinding) {

        // Views are removed and old observers detached before anything is added, so repeated calls
        // never stack duplicate rows or observers.
        binding.llExpanded.removeAllViews()
        observerCleanups.forEach { it() }
        observerCleanups.clear()

        model.media.forEachIndexed { _, item ->
            if (isVideo(item.uri, binding.llExpanded.context).not()) {

                // Inflating against llExpanded with attachToRoot false lets the XML layout
                // attributes produce LinearLayout params; the view is attached later by addView.
                val root = LayoutInflater.from(binding.llExpanded.context)
                    .inflate(
                        R.layout.item_cover_with_caption,
                        binding.llExpanded,
                        false
                    )

                // Bind the item views; a missing child fails the same way a generated binding does
                val container = ViewBindings.findChildViewById<FrameLayout>(root, R.id.container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.container)
                    )
                val ivCensored = ViewBindings.findChildViewById<ImageView>(root, R.id.ivCensored)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.ivCensored)
                    )
                val ivCover = ViewBindings.findChildViewById<ImageView>(root, R.id.ivCover)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.ivCover)
                    )
                val llCensored = ViewBindings.findChildViewById<LinearLayout>(root, R.id.llCensored)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.llCensored)
                    )
                val tvCaption = ViewBindings.findChildViewById<TextView>(root, R.id.tvCaption)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.tvCaption)
                    )

                // The cast requires the layout's root to be a LinearLayout, otherwise it throws
                // ClassCastException.
                val censoredItemBinding = CensoredItemBinding(
                    root as LinearLayout,
                    container,
                    ivCensored,
                    ivCover,
                    llCensored,
                    tvCaption
                )

                censoredItemBinding.ivCensored.setOnClickListener(ClickHandler(this, 3))

                // The cover starts with zero height, so it takes no space until Glide delivers the
                // bitmap and onResourceReady sets the real height.
                censoredItemBinding.ivCover.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    0
                )

                // Loading as a Bitmap exposes its pixel width and height, which the target uses to
                // size the views; Glide.with(view) ties the request to that view.
                Glide.with(censoredItemBinding.ivCover)
                    .asBitmap()
                    .load(item.uri)
                    .into(
                        object : SimpleTarget<Bitmap>() {
                            // Height = bitmap height / bitmap width × screen width. For example,
                            // an 800×600 bitmap on a 1080-pixel screen gives 0.75 × 1080 = 810.
                            // The top margin becomes 8dp while the start, end and bottom margins
                            // are kept.
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                censoredItemBinding.ivCover.layoutParams =
                                    (censoredItemBinding.ivCover.layoutParams as FrameLayout.LayoutParams).apply {
                                        height =
                                            ((resource.height.toFloat() / resource.width) * model.screenInfo.width).toInt()
                                        setMargins(
                                            marginStart,
                                            AppUtils.dpToPixels(8),
                                            marginEnd,
                                            (censoredItemBinding.ivCover.layoutParams as? MarginLayoutParams)?.bottomMargin
                                                ?: 0
                                        )
                                    }


                                // The container gets the same computed height, but as fresh
                                // LinearLayout params, which replace any margins from the XML with
                                // zero.
                                censoredItemBinding.container.layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    (resource.height.toFloat() / resource.width * model.screenInfo.width).toInt()
                                )

                                // The overlay gets the same height and top margin as the cover, so
                                // it sits exactly over it.
                                censoredItemBinding.ivCensored.layoutParams =
                                    (censoredItemBinding.ivCensored.layoutParams as FrameLayout.LayoutParams).apply {
                                        height =
                                            ((resource.height.toFloat() / resource.width) * model.screenInfo.width).toInt()
                                        setMargins(
                                            marginStart,
                                            AppUtils.dpToPixels(8),
                                            marginEnd,
                                            (censoredItemBinding.ivCover.layoutParams as? MarginLayoutParams)?.bottomMargin
                                                ?: 0
                                        )
                                    }

                                // The overlay image comes from the same uri as the cover.
                                loadUriImage(censoredItemBinding.ivCensored, item.uri, ImageScaleType.FIT_CENTER, true, 48)

                                censoredItemBinding.root.visibility = View.VISIBLE
                                // The overlay shows only when all three hold: the stored user_id
                                // differs from model.userId.value, the state is Censored, and the
                                // model is not unlocked. If no user_id is stored, the default 0L
                                // is compared, and the author's own row is never covered.
                                if (
                                    PreferenceStore.instance.getLong(
                                        null,
                                        "user_id",
                                        0L
                                    ) != model.userId.value
                                    && model.state == ImageSource.Censored
                                    && !model.unlock
                                ) {
                                    censoredItemBinding.ivCensored.visibility = View.VISIBLE
                                    censoredItemBinding.llCensored.visibility = View.VISIBLE
                                } else {
                                    censoredItemBinding.ivCensored.visibility = View.GONE
                                    censoredItemBinding.llCensored.visibility = View.GONE
                                }

                                // The bitmap is set only after the views are resized, so it first
                                // appears at its final size.
                                censoredItemBinding.ivCover.setImageBitmap(resource)
                                censoredItemBinding.container.invalidate()
                            }
                        }
                    )

                censoredItemBinding.ivCover.setOnClickListener(
                    ItemClickListener(
                        this,
                        item, 3
                    )
                )

                // apply runs only for a non-null caption; inside it `this` is the caption string
                // used as the format argument, so the listener needs this@StoryViewHolder.
                item.caption?.apply {
                    val spannableString = SpannableString(
                        censoredItemBinding.ivCover.context.getString(
                            R.string.story_image_source,
                            this
                        )
                    )

                    // The underline spans the whole string, from 0 to its length; exclusive bounds
                    // keep text inserted at either edge from being underlined.
                    spannableString.setSpan(
                        UnderlineSpan(),
                        0,
                        spannableString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    censoredItemBinding.tvCaption.setTextColor(
                        ResourcesCompat.getColor(
                            itemView.resources,
                            R.color.gray30,
                            null
                        )
                    )
                    censoredItemBinding.tvCaption.setOnClickListener(SourceClickListener(
                        item,
                        this@StoryViewHolder
                    ))
                    censoredItemBinding.tvCaption.text = spannableString
                }

                // A null caption gives null == false, which is false, so the view is GONE; a blank
                // caption is styled above but still hidden here.
                censoredItemBinding.tvCaption.visibility =
                    if (item.caption?.isBlank() == false) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                binding.llExpanded.addView(root)
            } else {
                // The view is inflated without a parent, so addView gives it llExpanded's default
                // LinearLayout params, which the STATE_READY cast relies on. The tag stores the
                // uri so the view can be matched to its media.
                val videoContainerView = View.inflate(binding.root.context, R.layout.include_player_view, null)
                binding.llExpanded.addView(videoContainerView)
                videoContainerView.tag = item.uri

                // Each lookup uses !!, so include_player_view must contain all four views or
                // binding throws.
                val playerView = videoContainerView.findViewById<PlayerView>(R.id.playerView)!!
                val playerSound = videoContainerView.findViewById<ImageView>(R.id.playerSound)!!
                val playerControl = videoContainerView.findViewById<ImageView>(R.id.playerControl)!!
                val ivPlayerFullscreen =
                    videoContainerView.findViewById<ImageView>(R.id.playerFullscreen)!!

                // Stays false until the player first reaches STATE_READY; playingObserver ignores
                // all values until then, including the one LiveData delivers at observe time.
                var ready = false
                // If nothing is stored, mute defaults to true.
                val isMuted = PreferenceStore.instance.getBoolean(
                    binding.root.context,
                    "key_is_story_mute",
                    true
                )

                // Every entry in videoList is reset to not playing with the stored mute value,
                // once per video item, so expanded videos start paused.
                videoList.forEach {
                    it.isPlaying!!.value = false
                    it.isMute!!.value = isMuted
                }

                playerSound.setImageResource(
                    if (PreferenceStore.instance.getBoolean(
                            binding.root.context,
                            "key_is_story_mute",
                            true
                        )
                    ) {
                        R.drawable.sound_off
                    } else {
                        R.drawable.sound_on
                    }
                )

                // The player comes from itemClick for this uri, loops with REPEAT_MODE_ONE, and
                // starts silent until an observer applies the mute value.
                val player = itemClick.createMediaSource(item.uri).also {
                    it.repeatMode = Player.REPEAT_MODE_ONE
                    it.volume = 0f
                }
                playerView.player = player
                // A new media source built from the same uri replaces whatever the player held
                // before.
                val mediaItem = MediaItem.fromUri(item.uri)
                val mediaSource =
                    DefaultMediaSourceFactory(binding.root.context).createMediaSource(mediaItem)
                player.setMediaSource(mediaSource)

                player.addListener(object : Player.Listener {
                    // On READY the view height follows the video's aspect ratio. A 1920×1080 video
                    // on a 1080-pixel screen gives 1080 / 1920 × 1080 = 607. The cast requires
                    // playerView's parent to be a ConstraintLayout.
                    override fun onPlaybackStateChanged(state: Int) {
                        when (state) {
                            Player.STATE_READY -> {
                                val videoWidth: Float = player.videoSize.width.toFloat()
                                val videoHeight: Float = player.videoSize.height.toFloat()

                                playerView.layoutParams =
                                    (playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                                        height =
                                            ((videoHeight / videoWidth) * model.screenInfo.width).toInt()
                                    }

                                videoContainerView.layoutParams =
                                    (videoContainerView.layoutParams as LinearLayout.LayoutParams).apply {
                                        setMargins(
                                            marginStart,
                                            AppUtils.dpToPixels(8),
                                            marginEnd,
                                            (videoContainerView.layoutParams as? MarginLayoutParams)?.bottomMargin
                                                ?: 0
                                        )
                                    }

                                ivPlayerFullscreen.visibility = View.VISIBLE
                                playerControl.visibility = View.VISIBLE
                                playerSound.visibility = View.VISIBLE
                                ready = true
                            }

                            // The video rewinds to position 0, pauses, and shows the play control
                            // again.
                            Player.STATE_ENDED -> {
                                player.seekTo(DEFAULT_VALUE.toLong())
                                player.playWhenReady = false
                                playerControl.visibility = View.VISIBLE
                            }
                        }
                    }
                })
                // prepare is called after the listener is added, so the transition to READY is
                // observed.
                player.prepare()

                // Only the fullscreen listener gets the player itself; the sound toggle gets the
                // row binding, and the play control and the whole container share the same toggle
                // behaviour.
                ivPlayerFullscreen.setOnClickListener(
                    PlayMediaClickListener(
                        this,
                        item,
                        player
                    )
                )
                playerSound.setOnClickListener(
                    MuteToggleClickListener(
                        binding,
                        this, 1
                    )
                )

                playerControl.setOnClickListener(
                    MediaToggleClickListener(
                        this,
                        item, 2
                    )
                )

                videoContainerView.setOnClickListener(MediaToggleClickListener(this, item, 2))

                // Keeps the player volume and the sound icon in sync with the item's mute value
                // for as long as itemClick's view lifecycle is active.
                val muteObserver = Observer<Boolean> { isMuted: Boolean ->
                    player.volume = if (isMuted) {
                        0f
                    } else {
                        1f
                    }
                    playerSound.setImageResource(
                        if (isMuted) {
                            R.drawable.sound_off
                        } else {
                            R.drawable.sound_on
                        }
                    )
                }
                // Observed with itemClick's view lifecycle owner. The cleanup also detaches it on
                // the next rebuild, even if that lifecycle is still active.
                item.isMute!!.observe(itemClick.getViewLifecycleOwner(), muteObserver)
                observerCleanups.add { item.isMute!!.removeObserver(muteObserver) }

                // Each change re-reads the stored mute flag rather than item.isMute, then starts
                // or pauses playback, but only once the player is ready.
                val playingObserver = Observer<Boolean> { isPlaying: Boolean ->
                    if (ready) {
                        val isMuted = PreferenceStore.instance.getBoolean(
                            binding.root.context,
                            "key_is_story_mute",
                            true
                        )

                        player.volume = if (isMuted) {
                            0f
                        } else {
                            1f
                        }

                        // The play control is hidden while playWhenReady is true and shown while
                        // paused.
                        if (isPlaying) {
                            player.playWhenReady = true
                            playerControl.visibility = View.GONE
                        } else {
                            player.playWhenReady = false
                            playerControl.visibility = View.VISIBLE
                        }
                    }
                }
                item.isPlaying!!.observe(itemClick.getViewLifecycleOwner(), playingObserver)
                observerCleanups.add { item.isPlaying!!.removeObserver(playingObserver) }

            }
        }
    }

    /**
     * Touch events passed here are discarded.
     */
    override fun dispatchTouch(e: MotionEvent) {
    }

    /**
     * This replaces the bound model. Exactly one of the original text and the translated layout is
     * visible. The show hint appears only in Off, and the hide hint only in On; each switches the
     * row to the other. translateLayout shows the translated title and text.
     */
    fun updateTranslateViews(m: ContentModel) {
        // The show and hide listeners change model.translateState in place, because apply returns
        // the same model, and then re-render through this method.
        model = m
        // Non-empty parts are joined with a newline. A title "A" with empty text gives "A"; if
        // both are empty, the text is empty.
        binding.translateText.text = listOf(m.translatedTitle, m.translatedText).filter { it.isNotEmpty() }.joinToString("\n")
        binding.translateShowHint.setOnClickListener { updateTranslateViews(model.apply { translateState = TranslateState.On }) }
        binding.translateHideHint.setOnClickListener { updateTranslateViews(model.apply { translateState = TranslateState.Off }) }
        when (model.translateState) {
            // None shows only the original text, with neither hint visible.
            TranslateState.None -> {
                binding.storyTextContentWrapper.visibility = View.VISIBLE
                binding.translateShowHint.visibility = View.GONE
                binding.translateLayout.visibility = View.GONE
                binding.translateHideHint.visibility = View.GONE
            }

            TranslateState.Off -> {
                binding.storyTextContentWrapper.visibility = View.VISIBLE
                binding.translateShowHint.visibility = View.VISIBLE
                binding.translateLayout.visibility = View.GONE
                binding.translateHideHint.visibility = View.GONE
            }

            TranslateState.On -> {
                binding.translateLayout.visibility = View.VISIBLE
                binding.translateHideHint.visibility = View.VISIBLE
                binding.storyTextContentWrapper.visibility = View.GONE
                binding.translateShowHint.visibility = View.GONE
            }
        }
    }

    /**
     * Updates that are not a Story are ignored. showStatus runs for every Story update, whether or
     * not it belongs to this holder.
     */
    override fun onSourceUpdated(audioData: MediaSource) {
        (audioData as? Story)?.apply {
            itemClick.showStatus(this)
            // The active icon and the animations apply only when audioData.isPlaying holds and the
            // update is for this holder's story. Any other update resets the icon and parks both
            // animations on frame 0.
            if (audioData.isPlaying && this.storyId == model.storyId) {
                // Playing uses trendLevel.playingIconRes; the else branch uses iconRes.
                binding.statusIcon.setImageResource(model.trendLevel.playingIconRes)

                // The isAnimating checks keep repeated updates from restarting animations that are
                // already running.
                if (!binding.statusAnimation.isAnimating)
                    binding.statusAnimation.playAnimation()

                if (!binding.audioAnimation.isAnimating)
                    binding.audioAnimation.playAnimation()
            } else {
                binding.statusIcon.setImageResource(model.trendLevel.iconRes)

                binding.statusAnimation.pauseAnimation()
                binding.statusAnimation.setFrame(0)

                binding.audioAnimation.pauseAnimation()
                binding.audioAnimation.setFrame(0)
            }
        }
    }

    /**
     * Nothing happens when model.media is empty. Otherwise, the player for each videoList uri that
     * is currently playing is rewound and paused before the layout switches.
     */
    override fun onPlayStateChanged(isExpanded: Boolean) {
        if (model.media.isNotEmpty()) {
            videoList.forEach { item ->
                val player = itemClick.createMediaSource(item.uri)
                if (player.isPlaying) {
                    player.seekTo(DEFAULT_VALUE.toLong())
                    player.playWhenReady = false
                }
            }
            // Expanding rebuilds the vertical list; collapsing submits an empty list to the
            // carousel, with LoadStoryRunnable(this) as the commit callback.
            if (isExpanded) {
                bindImageItems(binding)
            } else {
                viewModel.submitList(emptyList(), LoadStoryRunnable(this))
            }
            // storyImageSection and llExpanded are mirror images: collapsed shows the section,
            // expanded shows the list.
            binding.storyImageSection.visibility =
                if (!isExpanded) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.llExpanded.visibility = if (isExpanded) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The index row shows only when collapsed with more than one item; for example, 3
            // items collapsed is VISIBLE and 1 item is GONE.
            binding.indexContainer.visibility =
                if (model.media.size > 1 && !isExpanded) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // The collapsed overlay depends only on the Censored state and unlock. The media list
            // is non-empty here, so firstOrNull yields the first uri.
            if (!isExpanded && model.state == ImageSource.Censored && !model.unlock) {
                binding.flCensored.visibility = View.VISIBLE
                loadUriImage(
                    binding.ivCensored,
                    model.media.firstOrNull()?.uri ?: Uri.EMPTY,
                    ImageScaleType.FIT_CENTER,
                    true,
                    48,
                )
                // Taps on the collapsed overlay go back to this holder through
                // ActionClickListener2.
                binding.flCensored.setOnClickListener(ActionClickListener2(this, 3))
            } else {
                binding.flCensored.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the play control in each llExpanded child that is a ConstraintLayout; other children
     * are skipped, and the cast requires playerControl to be an AppCompatImageView.
     */
    override fun onLoaded() {
        (binding.llExpanded).children.forEach {
            if (it is ConstraintLayout) {
                (it.getViewById(R.id.playerControl) as AppCompatImageView).visibility = View.VISIBLE
            }
        }

    }
}
