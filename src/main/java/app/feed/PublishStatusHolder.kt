/*
 * A view holder for an upload progress row that listens for status codes. Code 500 shows the
 * failure text with the retry and close buttons, 700 dismisses any open popup menu, and any other
 * code shows the publishing text and moves the bar toward that value. Views change only through
 * currentBinding, so nothing is shown until that field is set.
 */
package app.feed

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.binding.feed.PublishItemBinding
import app.feed2.FeedView
import app.feed2.IndexListener
import tw.welvivel.miin.R

class PublishStatusHolder(val itemBinding: PublishItemBinding, val controller: FeedView) :
    RecyclerView.ViewHolder(itemBinding.root), IndexListener {
    var currentBinding: PublishItemBinding? = null
    var popupMenu: PopupMenu? = null
    var progress = 0

    override fun onIndexChanged(index: Int) {
        // This is kept for 500 and 700 too, so progress holds the last code received, not only
        // percentages.
        progress = index
        when (index) {
            // publish failed
            500 -> {
                currentBinding?.run {
                    statusText.text = itemBinding.root.context.getString(R.string.publish_failed)
                    retryButton.visibility = View.VISIBLE
                    closeButton.visibility = View.VISIBLE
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
                    // A bar already at 100 snaps back to 0 instead of animating, and that call
                    // does not move it to the new index.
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
}
