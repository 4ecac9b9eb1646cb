/*
 * A view holder for the alternate upload progress row that reacts to status codes. Code 500 shows
 * the failure text and only the close button, 700 dismisses any open popup menu, and any other
 * code shows the publishing text and moves the bar toward that value. It has no retry button, and
 * it updates only once currentBinding is set.
 */
package app.feed

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.binding.feed.PublishItemBindingAlt
import app.feed2.FeedView
import app.feed2.IndexListener
import tw.welvivel.miin.R

class PublishStatusHolderAlt(val itemBinding: PublishItemBindingAlt, val controller: FeedView) :
    RecyclerView.ViewHolder(itemBinding.root), IndexListener {
    var currentBinding: PublishItemBindingAlt? = null
    var popupMenu: PopupMenu? = null
    var progress = 0

    override fun onIndexChanged(index: Int) {
        // This holds the last code received, including 500 and 700, not just a percentage.
        progress = index
        when (index) {
            // publish failed
            500 -> {
                currentBinding?.run {
                    statusText.text = itemBinding.root.context.getString(R.string.publish_failed)
                    closeButton.visibility = View.VISIBLE
                    // The bar is cleared on failure so a later retry animates up from 0.
                    progressBar.progress = 0
                }
            }
            700 -> {
                popupMenu?.dismiss()
            }
            else -> {
                currentBinding?.run {
                    statusText.text = itemBinding.root.context.getString(R.string.publishing)
                    closeButton.visibility = View.GONE
                    // A bar already at 100 resets to 0 without animating toward the new index.
                    if (progressBar?.progress == 100) progressBar.progress = 0
                    else ObjectAnimator.ofInt(progressBar, "progress", progressBar?.progress ?: 0, index).apply {
                        duration = 800
                        interpolator = DecelerateInterpolator()
                        start()
                    }
                }
            }
        }
    }

    companion object {
        const val IDLE = 0
    }
}
