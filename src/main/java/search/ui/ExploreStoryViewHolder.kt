/*
 * Binds a story search result into a blurred card in a flexbox grid and keeps its play icon in
 * step with audio playback. The constructor sets up the blur view once and sends all blur work
 * through a lazily chosen algorithm. Each bind fills the views and click handlers from the item,
 * stores the item, and hands the holder to the controller. Later playback events reach
 * onSourceUpdated, which uses the stored item to pick the play icon, so nothing changes until bind
 * has run at least once.
 */
package search.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.mapper.SearchResultItem
import app.model2.MediaSource
import app.model2.MediaSourceCallback
import app.model2.StoryAudioData
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import welvirex.BlurredCardBinding
import com.google.android.flexbox.FlexboxLayoutManager
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import app.ui.listeners.ScaleOnTouchListener
import tw.welvivel.miin.R

class ExploreStoryViewHolder(
    private val binding: BlurredCardBinding,
    val controller: ExploreCallbacks
) : BaseListItemViewHolder(binding), MediaSourceCallback {
    /**
     * Last bound item; while it is still null, onSourceUpdated ignores every event.
     */
    private var story: SearchResultItem.StoryItem? = null
    /**
     * Built on first use and picked by API level: RenderEffectBlur on Android 12 (S) and later,
     * RenderScriptBlur with the application context on older devices.
     */
    private val blurLazy: Lazy<BlurAlgorithm> = lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(binding.footerCard.context.applicationContext)
        }
    }
    private val blurEffect get() = blurLazy.value
    init {
        // Delegates to the lazily created algorithm; a failed blur keeps the original bitmap
        val blur = binding.blurView.setupWith(binding.footerCard, object : BlurAlgorithm {
            override fun blur(bitmap: Bitmap, blurRadius: Float): Bitmap {
                return try {
                    blurEffect.blur(bitmap, blurRadius)
                } catch (e: Exception) {
                    e.printStackTrace()
                    bitmap
                }
            }

            override fun destroy() {
                blurEffect.destroy()
            }

            override fun scaleFactor(): Float {
                return blurEffect.scaleFactor()
            }

            override fun getSupportedBitmapConfig(): Bitmap.Config {
                return blurEffect.supportedBitmapConfig
            }

            override fun canModifyBitmap(): Boolean {
                return blurEffect.canModifyBitmap()
            }

            override fun render(canvas: Canvas, bitmap: Bitmap) {
                blurEffect.render(canvas, bitmap)
            }
        })
        // A radius of 2 gives a light blur, and with auto update off the blur view does not
        // refresh itself on every redraw.
        blur.setBlurRadius(2f)
        blur.setBlurAutoUpdate(false)
        blur.setOverlayColor(
            ResourcesCompat.getColor(
                binding.footerCard.resources,
                R.color.blue_translucent_30,
                null
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(data: SearchResultItem) {
        if (data !is SearchResultItem.StoryItem) return
        story = data
        val layoutParams = binding.root.layoutParams
        // Only applies inside a flexbox list; a basis of 0.48 lets two cards share one row (0.96
        // of the width) with a small gap left over.
        if (layoutParams is FlexboxLayoutManager.LayoutParams) {
            layoutParams.flexBasisPercent = 0.48f
        }
        // The placeholder is set first so a recycled card never keeps the previous item's cover; a
        // blank image URL leaves the placeholder in place.
        binding.ivCover.setImageResource(R.drawable.explore_story_placeholder)
        if (!data.storyImage.isBlank()) {
            binding.ivCover.loadUrlWithPlaceholders(data.storyImage, scaleType = ImageScaleType.CENTER_CROPPED)
        }
        if (data.authorAvatarUrl.isBlank()) {
            binding.ivAvatar.loadResourceImage(R.drawable.ic_placeholder_avatar, ImageScaleType.CENTER_CROPPED)
        } else {
            binding.ivAvatar.loadUrlWithPlaceholders(data.authorAvatarUrl, scaleType = ImageScaleType.CENTER_CROPPED)
        }
        binding.title.text = data.authorName
        // A font scale above 1.1, for example 1.15, limits the author name to one line; the
        // default of 1.0 allows two.
        binding.title.maxLines =
            if (binding.root.context.resources.configuration.fontScale > 1.1) 1 else 2
        binding.overlay.setOnClickListener {
            controller.onStoryClick(data.storyId, data.storyTitle, data.storyAudioUrl, data.shareLink, data.authorName, data.createTime, data.trendLevel)
        }
        // The play button is hidden when the audio URL is null or empty, but its icon and
        // listeners are still set.
        binding.ivPlay.isVisible = !data.storyAudioUrl.isNullOrEmpty()
        binding.ivPlay.setImageResource(data.trendLevel.iconRes)
        binding.ivPlay.setOnClickListener {
            controller.onUserClick(data.storyId)
        }
        binding.ivAvatar.setOnClickListener {
            controller.onFollowClick(data.authorId)
        }
        binding.ivCover.setOnClickListener {
            controller.onLikeClick(data.storyId)
        }
        binding.ivPlay.setOnTouchListener(ScaleOnTouchListener.ITEM_INSTANCE)

        // Every successful bind ends by passing this holder to the controller.
        controller.onItemClick(this)
    }

    /**
     * Only StoryAudioData is handled. Another story's event restores this card's idle trend icon,
     * and an event for this story shows the playing icon while isPlaying is true.
     */
    override fun onSourceUpdated(audioData: MediaSource) {
        if (audioData !is StoryAudioData) return
        story?.let { item ->
            if (item.storyId != audioData.storyId) {
                binding.ivPlay.setImageResource(item.trendLevel.iconRes)
            } else {
                binding.ivPlay.setImageResource(
                    if (audioData.isPlaying) item.trendLevel.playingIconRes else item.trendLevel.iconRes
                )
            }
        }
    }
}
