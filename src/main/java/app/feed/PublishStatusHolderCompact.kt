/*
 * A view holder for the compact upload progress row that listens for status codes. Code 500 shows
 * the failure text with the retry and close buttons, 700 dismisses any open popup menu, and any
 * other code hides both buttons, shows the publishing text and animates the bar. Nothing changes
 * on screen until currentBinding is assigned.
 */
package app.feed

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.binding.feed.PublishItemBindingCompact
import app.feed2.FeedView
import app.feed2.IndexListener
import tw.welvivel.miin.R

class PublishStatusHolderCompact(val itemBinding: PublishItemBindingCompact, val controller: FeedView) :
    RecyclerView.ViewHolder(itemBinding.root), IndexListener {
    var currentBinding: PublishItemBindingCompact? = null
    var popupMenu: PopupMenu? = null
    var progress = 0

    override fun onIndexChanged(index: Int) {
        // The raw code is stored, so after a failure progress reads 500 rather than a percentage.
        progress = index
        when (index) {
            // publish failed
            500 -> {
                currentBinding?.run {
                    statusText.text = itemBinding.root.context.getString(R.string.publish_failed)
                    retryButton.visibility = View.VISIBLE
                    closeButton.visibility = View.VISIBLE
                    // The bar is cleared on failure so a retried upload starts animating from 0.
                    progressBar.progress = 0
                }
            }
            700 -> {
                popupMenu?.dismiss()
            }
            else -> {
                currentBinding?.run {
                    statusText.text = itemBinding.root.context.getString(R.string.publishing)
                    retryButton.visibility = View.GONE
                    closeButton.visibility = View.GONE
                    // A full bar at 100 resets to 0 without animating, and the new index is then
                    // not shown until the next code arrives.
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
