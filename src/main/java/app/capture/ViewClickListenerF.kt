package app.capture

import android.view.View
import app.story.PlayerViewHolder

/**
 * Opens the caption link of the media item a story image row shows. kind is the dispatch code the
 * rows pass (4); this listener has that one job only.
 */
class ViewClickListenerF(
    private val holder: PlayerViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.itemClick.showWebView(holder.controller?.captionUrl)
    }
}
