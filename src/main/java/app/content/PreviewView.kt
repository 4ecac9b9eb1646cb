/*
 * Shows a link-preview card for a URL. On the first attach it inflates the card and shows the raw
 * URL as a placeholder. It then fetches the page metadata on an IO thread and fills in the image,
 * title and URL on the main thread. The coroutine scope is kept as a view tag, and ViewScopeHolder
 * cancels it on detach. The loaded flag stops further fetches once one has succeeded. Set url and
 * the click listener before the first attach, because both are copied into the card only at that
 * point.
 */
package app.content

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import co.LinkMetaFetcher as UrlFetcher
import app.ui.binding4.CommentCardBinding
import app.ui.util.loadUrlWithPlaceholders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.welvivel.miin.R
import util.dpToPixels
import java.net.URL

class PreviewView(context: Context) : FrameLayout(context, null, 0) {

    var url: String = ""
        set(value) {
            field = value
            resolvedUrl = if (!value.startsWith("http")) "https://$value" else value
        }
    private var resolvedUrl: String = ""
    var listener: OnClickListener? = null
    private var previewBinding: CommentCardBinding? = null
    /**
     * This is set only after a fetch succeeds. Until then, each attach starts another fetch.
     */
    private var loaded = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inflating happens only on the first attach; later re-attaches keep the existing
        // card and fetch again until the preview has loaded.
        if (childCount < 1) {
            val binding = CommentCardBinding.inflate(LayoutInflater.from(context), this, false)
            addView(binding.root)
            // Adds a 12 dp top margin above the preview card. The cast assumes the card's layout
            // params support margins.
            binding.cvPreview.layoutParams.apply {
                this as MarginLayoutParams
                topMargin = 12.dpToPixels
            }
            binding.tvUrlPlaceHolder.text = url
            // Listeners are attached only here, so a listener set after the first attach never
            // reaches the card.
            binding.tvUrl.setOnClickListener(listener)
            binding.tvUrlPlaceHolder.setOnClickListener(listener)
            binding.root.setOnClickListener(listener)
            previewBinding = binding
        }
        val binding = previewBinding
        if (binding != null && !loaded) {
            // Reuse the active scope stored on this view, or create one that lives while the view is attached
            val scope = (getTag(R.string.view_coroutine_scope) as? CoroutineScope)?.takeIf { it.isActive } ?: run {
                ViewScopeHolder().also {
                    // If the view is no longer attached, the new scope is cancelled at once, so
                    // the fetch launched below never runs.
                    if (isAttachedToWindow) {
                        addOnAttachStateChangeListener(it)
                        setTag(R.string.view_coroutine_scope, it)
                    } else {
                        it.cancel()
                    }
                }
            }
            // The coroutine runs on Main so that the binding updates after withContext happen on
            // the UI thread.
            scope.launch(Dispatchers.Main) {
                try {
                    val ogTag = withContext(Dispatchers.IO) {
                        // A malformed resolvedUrl makes URL() throw, and the catch below handles
                        // it.
                        UrlFetcher().fetch(URL(resolvedUrl))
                    }
                    binding.ivPreview.loadUrlWithPlaceholders(ogTag.imageUrl, placeholder = R.drawable.bg_channel_default)
                    binding.tvTitle.text = ogTag.title
                    binding.tvUrl.text = url
                    binding.tvUrlPlaceHolder.isVisible = false
                    binding.cvPreview.isVisible = true
                    // This is set only after every view has been updated. A failed fetch leaves it
                    // false, so the next attach retries.
                    loaded = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stores the listener instead of making this view clickable. The first attach applies it to
     * the card's views.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.listener = listener
    }
}
